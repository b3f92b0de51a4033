package dk.elrirex.commons.cloud.starlab;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class EventItemRequestDto is used to request events of a given type at a location within a time range.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventItemRequestDto {

	private String eventType;
	private LocationItem locationItem;
	/**
	 * Nothing here checks that from precedes to, and either may be null.
	 */
	private ZonedDateTime from;
	private ZonedDateTime to;
	
}
