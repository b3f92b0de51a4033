/*
 * Checks the sewer view model. It covers pump grouping in both station versions, the map centre
 * across stations, a basin's maximum volume from its level–volume relation and crest level, and
 * overflow volume summed over a period. It also covers unit conversion to default units and the
 * inputs built for rainfall runoff.
 */
package dk.elrirex.commons.modules.sewerview;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerModule;
import dk.elrirex.commons.modules.sewerviewV2.StationSensorV2;
import dk.elrirex.commons.modules.sewerviewV2.StationV2;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SewerModelTest {

	/**
	 * Pump 1 has two sensors (state and time counter) and pump 2 has one; the basin level is not a
	 * pump sensor.
	 */
	private static final LocationSpec PUMP1_STATE = new LocationSpec("CATCHMENT", "LOCATION 4 PUMP 1", "STATE", "");
	private static final LocationSpec PUMP1_COUNTER = new LocationSpec("CATCHMENT", "LOCATION 4 PUMP 1", "TIME", "TIME COUNTER");
	private static final LocationSpec PUMP2_STATE = new LocationSpec("CATCHMENT", "LOCATION 4 PUMP 2", "STATE", "");
	private static final LocationSpec BASIN = new LocationSpec("CATCHMENT", "LOCATION 4 BASIN 1", "LEVEL", "");

	@Test
	void groupsAStationsPumpsOncePerPumpAndCentersTheMap() {
		Location location = new Location(4, "North", Set.of(SewerModule.SEWERFLEX));
		Station station = new Station(location);
		station.setSensors(List.of(new StationSensor(PUMP1_STATE), new StationSensor(PUMP1_COUNTER),
				new StationSensor(PUMP2_STATE), new StationSensor(BASIN)));
		// Pump 1's two sensors still yield a single group. The groups expected are one per pump
		// plus the combined pair.
		station.generatePumpGroups();
		assertThat(station.getPumpGroups()).extracting(PumpGroup::getPumps)
				.containsExactly(List.of("PUMP 1"), List.of("PUMP 2"), List.of("PUMP 1", "PUMP 2"));
		// The groups get flows of 100, 100 and 200.
		station.getPumpGroups().forEach(g -> g.setCombinedFlow(100.0 * g.getPumps().size()));
		// Pump order in the query does not matter: ["PUMP 2", "PUMP 1"] finds the combined 200. An
		// unknown pump gives null.
		assertThat(station.findCombinedPumpFlow(List.of("PUMP 2", "PUMP 1"))).isEqualTo(200.0);
		assertThat(station.findCombinedPumpFlow(List.of("PUMP 3"))).isNull();

		StationV2 v2 = new StationV2(location);
		// The V2 station takes an unordered Set, so the check is on group count and no repeated
		// pump, not on order.
		v2.setSensors(Set.of(new StationSensorV2(PUMP1_COUNTER), new StationSensorV2(PUMP1_STATE), new StationSensorV2(PUMP2_STATE)));
		v2.generatePumpGroups();
		assertThat(v2.getPumpGroups()).hasSize(3).allSatisfy(g -> assertThat(g.getPumps()).doesNotHaveDuplicates());

		Station south = new Station();
		south.setLat(55);
		south.setLon(10);
		Stations stations = new Stations(new ArrayList<>(List.of(station, south, new Station())));
		// These coordinates are set after the Stations list is built and still count, so the list
		// sees the same station objects.
		station.setLat(57);
		station.setLon(12);
		// 56.0 lies midway between 55 and 57, and 11.0 between 10 and 12, so the station without
		// coordinates does not pull the centre toward zero.
		assertThat(stations.findLatCenter()).isEqualTo(56.0);
		assertThat(stations.findLonCenter()).isEqualTo(11.0);
		// Only the first station has sensors, so four are found.
		assertThat(stations.findSensors()).hasSize(4).contains(BASIN);
	}

	@Test
	void findsASensorsMaxVolumeAtTheCrestLevel() {
		StationSensor basin = new StationSensor(BASIN, 55.0, 12.0);
		// With no relation set, the maximum volume is zero.
		assertThat(basin.findMaxVolume()).isZero();
		basin.setRelation(new double[][] {{0, 0}, {1, 100}, {2, 300}});
		// Pairs are (level, volume); with no crest level, the volume at the top level, 300, is
		// used.
		assertThat(basin.findMaxVolume()).isEqualTo(300.0);
		basin.setCrestLevel(1.5);
		// A crest of 1.5 sits halfway between levels 1 and 2, so 100 + 0.5 * (300 - 100) = 200.
		assertThat(basin.findMaxVolume()).isEqualTo(200.0);
		basin.setCrestLevel(0.5);
		// A crest of 0.5 gives 0.5 * 100 = 50. The DTO's location drops the basin number and
		// reports VOLUMEWATER in PERCENT.
		assertThat(basin.getStationSensorDto()).extracting(d -> d.getMaxVolume(), d -> d.getLocation())
				.containsExactly(50.0, new LocationSpec("CATCHMENT", "LOCATION 4 BASIN", "VOLUMEWATER", "PERCENT"));
	}

	@Test
	void sumsOverflowVolumeOfGoodDataInsideThePeriod() {
		ZonedDateTime t0 = ZonedDateTime.parse("2024-03-01T10:00:00Z");
		LocationSpec overflow = new LocationSpec("CATCHMENT", "LOCATION 4 OVERFLOW 1 OUT", "Q", "");
		// Samples are listed newest first. The 40.0 sample has quality 1.0, unlike the others.
		List<Data> data = new ArrayList<>(List.of(new Data(10.0, 0.0, t0.plusMinutes(3), overflow),
				new Data(40.0, 1.0, t0.plusMinutes(2), overflow), new Data(20.0, 0.0, t0.plusMinutes(1), overflow),
				new Data(5.0, 0.0, t0, overflow)));
		SewerViewReport report = new SewerViewReport(t0, t0.plusMinutes(10));
		report.calculateFromData(data);
		// Only 20 and 10 are summed, each times 60 times 0.001, giving 1.8; the bad 40 and the 5
		// at t0 are not included.
		assertThat(report.getSum()).isCloseTo((20 + 10) * 60 * 0.001, within(1e-9));
		assertThat(report.getMinutes()).isEqualTo(3);

		SewerViewReport single = new SewerViewReport(t0, t0.plusMinutes(10));
		single.calculateFromData(List.of(new Data(10.0, 0.0, t0, overflow)));
		// A lone sample at t0 counts for one minute: 10 * 60 * 0.001 = 0.6.
		assertThat(single.getSum()).isCloseTo(0.6, within(1e-9));
		assertThat(single.getMinutes()).isEqualTo(1);
	}

	@Test
	void convertsSensorUnitsToTheDefaultUnitAndBuildsRunoffInputs() {
		// 0.25 kg/m³ becomes 250, a factor of 1000; 5 cm of rain becomes 50 mm.
		assertThat(StationSensorUnitEnum.KILOGRAM_PER_METERCUBE.convertToDefault(0.25)).isCloseTo(250.0, within(1e-9));
		assertThat(StationSensorUnitEnum.CENTIMETER.convertRainToDefaultMm(5)).isCloseTo(50.0, within(1e-9));

		RainfallRunoff runoff = new RainfallRunoff();
		runoff.setLowerLeftLat(55.0);
		runoff.setLowerLeftLon(12.0);
		runoff.setUpperRightLat(56.0);
		runoff.setUpperRightLon(13.0);
		runoff.setZ20(3.0);
		assertThat(runoff.toEnvelope()).extracting(a -> a.getLowerLeft().getLatitude(), a -> a.getLowerLeft().getLongitude(),
				a -> a.getUpperRight().getLatitude(), a -> a.getUpperRight().getLongitude()).containsExactly(55.0, 12.0, 56.0, 13.0);
		// Twelve model inputs are expected, with Z20 last and the unset ones at 0.
		assertThat(runoff.toModelParams()).containsExactly(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3.0);
	}
}
