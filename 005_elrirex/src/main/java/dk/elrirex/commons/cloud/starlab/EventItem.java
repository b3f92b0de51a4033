package dk.elrirex.commons.cloud.starlab;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class EventItem is used to represent any event occuring on the plant.
 */
@Data
@NoArgsConstructor
public class EventItem {

	private String uniqueId;
	private String eventType;
	private Integer criticality;
	private ZonedDateTime time;
	private ZonedDateTime endTime;
	private ZonedDateTime entryTime;
	private LocationItem locationItem;
	private String signedBy;
	private String comment;
	private String title;
	private String action;
	private boolean info;
}
