/*
 * Checks that StationDto folds a sewer station's sensors together. Basin level sensors become one
 * volume sensor whose maximum is the sum of the basins' maxima, the pumps become one sensor, and
 * the rest are kept.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerModule;
import dk.elrirex.commons.modules.sewerview.Station;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class StationDtoTest {

	/**
	 * Makes a catchment sensor with an optional relation table; only the basin sensors get one.
	 */
	static StationSensor sensor(String subUnit, String type, double[][] relation) {
		StationSensor sensor = new StationSensor(new LocationSpec("CATCHMENT", subUnit, type, ""));
		sensor.setRelation(relation);
		return sensor;
	}

	@Test
	void basinsAreMergedWithTheirVolumesSummedAndPumpsIntoOne() {
		Location location = new Location(4, "North", Set.of(SewerModule.SEWERFLEX));
		Station station = new Station(location);
		// The two basin relations end at {2, 100} and {3, 50}, which give maximum volumes of 100
		// and 50.
		station.setSensors(List.of(sensor("LOCATION 4 BASIN 1", "LEVEL", new double[][] { { 0, 0 }, { 2, 100 } }),
				sensor("LOCATION 4 BASIN 2", "LEVEL", new double[][] { { 0, 0 }, { 3, 50 } }), sensor("LOCATION 4 PUMP 1", "Q", null),
				sensor("LOCATION 4 PUMP 2", "Q", null), sensor("LOCATION 4 MANHOLE 1", "LEVEL", null)));

		StationDto dto = new StationDto(station);

		// The station is named after its location number, "LOCATION 4", and not after its alias.
		assertThat(dto.getNameViola()).isEqualTo("LOCATION 4");
		assertThat(dto.getDynamicVolume()).isTrue();
		// No infiltration was configured, so it stays null.
		assertThat(dto.getInfiltration()).isNull();
		// Five sensors become three: one merged basin, one merged pump and the manhole.
		assertThat(dto.getSensors()).hasSize(3);
		assertThat(dto.getSensors()).filteredOn(s -> s.getLocation().getType().equals("VOLUMEWATER")).singleElement()
				.satisfies(s -> {
					assertThat(s.getLocation().getSubUnitOperation()).isEqualTo("LOCATION 4 BASIN");
					// 150 = 100 + 50, the last volume in each basin's relation table.
					assertThat(s.getMaxVolume()).isEqualTo(150.0);
				});
		assertThat(dto.getSensors()).filteredOn(s -> s.getLocation().getSubUnitOperation().equals("LOCATION 4 PUMP")).hasSize(1);
	}
}
