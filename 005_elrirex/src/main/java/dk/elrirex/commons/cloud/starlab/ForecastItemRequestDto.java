package dk.elrirex.commons.cloud.starlab;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class ForecastItemRequestDto is used to request ForecastItems at a location and time.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ForecastItemRequestDto {

	private LocationItem locationItem;
	/**
	 * A single instant rather than a from/to range as in the event request.
	 */
	private ZonedDateTime time;
	
}
