/*
 * Keeps each station's sensors as a set under its getNameViola value; adding a station with the
 * same name replaces its set, and sensors sharing a location collapse.
 */
package dk.elrirex.commons.modules.sewerview;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class StationSensors {
	
	private Map<String, Set<StationSensor>> sensors = new HashMap<>();

	public void addStationSensors(Station station) {
		sensors.put(station.getNameViola(), new HashSet<StationSensor>(station.getSensors()));
	}
}
