/*
 * Wraps notification records; the list starts empty, but its setter accepts null.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class EventNotificationHistoryList {

    private List<EventNotificationHistory> eventNotificationHistoryList = new ArrayList<>();

}
