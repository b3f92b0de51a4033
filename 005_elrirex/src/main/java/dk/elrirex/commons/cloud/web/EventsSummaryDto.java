/*
 * Turns a list of events into summaries that all belong to one plant.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.Event;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class EventsSummaryDto {
    private List<EventSummaryDto> eventsSummaryDto;
    public EventsSummaryDto(List<Event> events, String plant) {
        // Maps each event, in stream order, to an EventSummaryDto stamped with the same plant; an
        // empty input gives an empty list.
        this.eventsSummaryDto = events.stream().map(event -> {
            return new EventSummaryDto(event, plant);
        }).collect(Collectors.toList());
    }
}
