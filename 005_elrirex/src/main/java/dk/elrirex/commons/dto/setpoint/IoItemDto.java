/*
 * Holds one reading for a location: a value, an optional test value and a unit, with
 * Lombok-generated accessors.
 */
package dk.elrirex.commons.dto.setpoint;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IoItemDto {
	private LocationSpec location;
	private Double value;
	private Double testValue;
	private String unit;

	/**
	 * This constructor leaves testValue and unit null.
	 */
	public IoItemDto(LocationSpec location, Double value) {
		this.location = location;
		this.value = value;
	}
}
