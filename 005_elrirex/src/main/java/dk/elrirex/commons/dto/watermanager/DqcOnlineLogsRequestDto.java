/*
 * Request holder for online logs, carrying a location, a changer name, a from/to time range and a
 * limit that is a boxed Integer and so may be null.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class DqcOnlineLogsRequestDto {

	private LocationSpec locationSpec;
	private String 		 changedBy;
	private ZonedDateTime from;
	private ZonedDateTime to;
	private Integer		  limit;
}
