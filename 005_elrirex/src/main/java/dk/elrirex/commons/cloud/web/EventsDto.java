/*
 * Wraps a list of full Event objects as a single body, set either through the constructor or the
 * setter.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.Event;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EventsDto {
    private List<Event> events;
}
