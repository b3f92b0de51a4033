/*
 * A set point: the value to set at one location, which may be null.
 */
package dk.elrirex.commons.dto.setpoint;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SetPointDto {

	private LocationSpec location;
	private Double value;
}
