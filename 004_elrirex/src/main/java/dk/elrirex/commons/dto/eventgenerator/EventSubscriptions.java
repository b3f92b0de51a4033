/*
 * Wraps a list of subscriptions as one object; the constructor starts the list empty rather than
 * null.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class EventSubscriptions {
	private List<EventSubscription> eventSubscriptions;

	
	public EventSubscriptions() {
		this.eventSubscriptions = new ArrayList<EventSubscription>();
	}
}
