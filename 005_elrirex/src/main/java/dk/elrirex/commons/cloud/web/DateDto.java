/*
 * Holds a single end time, with Lombok accessors and both constructors.
 */
package dk.elrirex.commons.cloud.web;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DateDto {
    private ZonedDateTime to;
}
