/*
 * Trigger settings for a subscription; boxed fields stay null until set.
 */
package dk.elrirex.commons.dto.eventgenerator;

import lombok.Data;

@Data
public class EventTrigger {
	private Integer triggerAfterMinutes;
	private Integer triggerAfterEventIfMinimumMinutes;
	private Boolean dailySummary;
}
