/*
 * Checks how SensorTypeEnum classifies catchment locations and builds the expected input list from
 * a location's element counts. Also checks that EqualizationPersistence keeps a status and a last
 * average per location prefix across a JSON round trip.
 */
package dk.elrirex.commons.sewer;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class SewerTest {

	private static SensorTypeEnum type(String subUnit, String type) {
		return SensorTypeEnum.findSensorType(new LocationSpec("CATCHMENT", subUnit, type, ""));
	}

	@Test
	void locationsAreClassifiedByTheirSubUnit() {
		// The kind follows the words in the sub-unit, and the type separates an overflow's flow
		// from its state. RAIN on a plain location is a gauge, while LEVEL there matches no kind.
		assertThat(type("LOCATION 1 OVERFLOW 1", "Q")).isEqualTo(SensorTypeEnum.OVERFLOW);
		assertThat(type("LOCATION 1 OVERFLOW 1", "STATE")).isEqualTo(SensorTypeEnum.OVERFLOWSTATE);
		assertThat(type("LOCATION 1 FLOW 1", "Q")).isEqualTo(SensorTypeEnum.FLOW);
		assertThat(type("LOCATION 1", "RAIN")).isEqualTo(SensorTypeEnum.GAUGE);
		assertThat(type("LOCATION 1 SENSOR", "PH")).isEqualTo(SensorTypeEnum.SENSOR);
		assertThat(type("LOCATION 1", "LEVEL")).isEqualTo(SensorTypeEnum.UNKNOWN);
	}

	@Test
	void catchmentInputsAreBuiltFromTheElementCounts() {
		Location location = new Location(3);
		// The expected size is written as 2 * 5 + 1 + 8 = 19: five specs per pump, one for the
		// basin and eight more. The pump and basin specs follow the first and third counts.
		location.setElements(2, 0, 1, 0, 0, 0, 0, 0, 0, "1");

		List<LocationSpec> inputs = SensorTypeEnum.findInputTypes(Map.of("north", location));

		assertThat(inputs).hasSize(2 * 5 + 1 + 8).contains(new LocationSpec("CATCHMENT", "LOCATION 3 PUMP 2", "ENERGY", "COUNTER"),
				new LocationSpec("CATCHMENT", "LOCATION 3 BASIN 1", "LEVEL", ""), new LocationSpec("CATCHMENT", "LOCATION 3 SENSOR", "H2S", "GAS"));
		// Conductivity inputs carry microsiemens per centimetre as their unit.
		assertThat(inputs.get(inputs.indexOf(new LocationSpec("CATCHMENT", "LOCATION 3 SENSOR", "CONDUCTIVITY", ""))).getUnit())
				.isEqualTo(Unit.MU_S_PER_CM);
	}

	@Test
	void equalizationPersistenceKeepsStatusAndAverageForEachPrefix() {
		EqualizationPersistence persistence = new EqualizationPersistence();
		ZonedDateTime time = ZonedDateTime.parse("2024-05-01T10:00:00Z");
		persistence.setStatus("LOCATION 1", "FILLING");
		persistence.setLastAvg("LOCATION 1", new Data(4.5, 0.0, time, new LocationSpec("CATCHMENT", "LOCATION 1 BASIN", "LEVEL", "")));

		// The cast restores the concrete type from fromJson. A prefix that was never set gives a
		// null status.
		EqualizationPersistence restored = (EqualizationPersistence) new EqualizationPersistence()
				.fromJson((Logger) LoggerFactory.getLogger("eq"), persistence.toJSon());

		assertThat(restored.getStatus("LOCATION 1")).isEqualTo("FILLING");
		assertThat(restored.getStatus("LOCATION 2")).isNull();
		assertThat(restored.getLastAvg("LOCATION 1").getValue()).isEqualTo(4.5);
		assertThat(restored.getLastAvg("LOCATION 1").getTime().toInstant()).isEqualTo(time.toInstant());
	}
}
