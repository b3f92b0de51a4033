/*
 * Mutable holder for one subscription linking a user and plant to an event configuration and its
 * trigger; Lombok generates accessors, equals and toString.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.time.ZonedDateTime;

import lombok.Data;

@Data
public class EventSubscription {
	private Long eventConfigurationId;
	private String name;
	private String userName;
	private String userUniqueId;
	private EventTrigger eventTrigger;
	private Long eventSubscriptionId;
	private ZonedDateTime createdAt;
	private ZonedDateTime modifiedAt;
	private String plantName;
}
