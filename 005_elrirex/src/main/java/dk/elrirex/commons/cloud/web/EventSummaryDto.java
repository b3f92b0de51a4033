/*
 * Flattened per-event view used when listing events. It copies selected fields from an Event, or
 * takes them as explicit values, and computes a formatted time string with JsonTime. That string
 * is derived once at construction, so a later setTime does not refresh timeString.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.json.cloud.JsonTime;

import java.time.ZonedDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class EventSummaryDto {
    private String plant;
    private String timeString;
    private boolean image;
    private String uniqueId;
    private String action;
    private Integer criticality;
    private ZonedDateTime time;
    private String translatableTitle;
    private String translatableText;
    private String eventType;
    private LocationSpec locationSpec;

    /**
     * Copies id, action, criticality, title, type and time from the event and tags the result with
     * the given plant; image, translatableText and locationSpec keep their defaults.
     */
    public EventSummaryDto(Event event, String plant) {
        this.plant = plant;
        this.uniqueId = event.getUniqueId();
        this.action = event.getAction();
        this.criticality = event.getCriticality();
        this.translatableTitle = event.getTranslatableTitle();
        this.eventType = event.getEventType();
        this.time = event.getTime();
        this.setTimeString(new JsonTime().getJsonTime(this.time));
    }

    public EventSummaryDto(String id, String action, Integer criticality, ZonedDateTime time, String translatableTitle, String eventType) {
        this.uniqueId = id;
        this.action = action;
        this.criticality = criticality;
        this.translatableTitle = translatableTitle;
        this.eventType = eventType;
        this.time = time;
        this.setTimeString(new JsonTime().getJsonTime(this.time));
    }
}
