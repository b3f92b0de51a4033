package dk.elrirex.commons.cloud.starlab;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class EventItems is used to represent a list of EventItems.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventItems {

	private List<EventItem> eventItems = new ArrayList<>();
	
	/**
	 * Appends to the current list, which the setter or all-args constructor may have replaced,
	 * even with null.
	 */
	public void addEventItem(EventItem eventItem) {
		eventItems.add(eventItem);
	}
}
