/*
 * Holds a geographic position as mutable doubles with Lombok value equality; altitude defaults to
 * 0 and gpsPrecision to -1 unless the four-argument constructor sets them.
 */
package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class Coordinates {
	private double longitude;
	private double latitude;
	private double altitude = 0;
	private double gpsPrecision = -1;

	public Coordinates(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
