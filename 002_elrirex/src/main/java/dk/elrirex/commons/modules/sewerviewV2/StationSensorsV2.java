package dk.elrirex.commons.modules.sewerviewV2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * Holds the station sensors per station name in a map, so sensors can be looked up by station.
 */
@Data
public class StationSensorsV2 {

	private Map<String, Set<StationSensorV2>> sensors = new HashMap<>();

	public void addStationSensors(StationV2 station) {
		// A later station with the same name replaces the earlier set. Sensors with equal
		// locations collapse to one.
		sensors.put(station.getNameViola(), new HashSet<>(station.getSensors()));
	}

}
