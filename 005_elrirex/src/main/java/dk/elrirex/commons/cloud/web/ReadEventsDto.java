/*
 * Request for events at one location between from and to, with getters, setters, a no-arg
 * constructor and an all-args constructor.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReadEventsDto {
    private LocationSpec locationSpec;
    private ZonedDateTime from;
    private ZonedDateTime to;
}
