/*
 * Checks the calculator that derives OUR per tank and a volume-weighted OUR for a line. It also
 * checks the relation values it writes, using a mocked cloud database and math service. Stubs feed
 * fixed readings, and written data is captured to check the worked formulas. The second test
 * checks the fallback to a blower station air flow, and a null result when neither tank nor
 * station air flow is available.
 */
package dk.elrirex.commons.our;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.OpcIoList;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class OurCalculatorTest {

	private static final ZonedDateTime NOW = ZonedDateTime.parse("2024-05-01T10:00:00Z");
	private static final UnitOperationEnum BIO = UnitOperationEnum.BIOLOGY;

	private final CloudDatabase db = mock(CloudDatabase.class);
	private final MathToolsService math = mock(MathToolsService.class);

	private static LocationSpec tank(int tank, TypeEnum type, String subType) {
		return new LocationSpec(BIO, "LINE 1 " + LocationSpec.getTank(tank), type, subType, null);
	}

	/**
	 * Answers readLatestData for this location at any time. Quality 0 is the good case here; 1
	 * marks a bad value.
	 */
	private void stub(LocationSpec location, double value, double quality) {
		when(db.readLatestData(eq(location), any(ZonedDateTime.class))).thenReturn(new Data(value, quality, NOW, null));
	}

	private OurCalculator calculator(String blowerStation) {
		// Tanks 1 and 2 each get 4.0 in the first map and weights of 1000 and 3000 in the second;
		// the line result is weighted by the latter.
		OurConfigData config = new OurConfigData((Logger) LoggerFactory.getLogger("our"), "LINE 1", db, 1, List.of(1, 2), math,
				true, new OurParameters(), NOW, "7", new HashMap<>(), blowerStation, Map.of(1, 4.0, 2, 4.0),
				Map.of(1, 1000.0, 2, 3000.0), new HashMap<>(), 60, false);
		return new OurCalculator(config);
	}

	@Test
	void calculatesTankOurRelationsAndVolumeWeightedLineOur() throws Exception {
		// temperature: good line value 20 C, a bad tank value is left out of the average
		stub(new LocationSpec(BIO, "LINE 1", TypeEnum.TEMPERATURE, ""), 20, 0);
		stub(tank(2, TypeEnum.TEMPERATURE, ""), 30, 1);
		for (int t = 1; t <= 2; t++) {
			stub(tank(t, TypeEnum.O2, ""), 2, 0);
			stub(tank(t, TypeEnum.Q, "AIRFLOW"), 600, 0);
			// previous O2 sample 179 s earlier
			when(db.readLatestData(eq(tank(t, TypeEnum.O2, "")), any(ZonedDateTime.class), any(ZonedDateTime.class)))
					.thenReturn(new Data(1.0, 0.0, NOW.minusSeconds(179), null));
		}
		when(math.sFunction(anyDouble(), any())).thenReturn(1.0);
		// Filtered values come back as 10 for tank 1 and 25 for tank 2, chosen by the tank suffix.
		when(math.exponentialFilterFunctionSaveOutput(any(LocationSpec.class), anyInt(), any(), any(), any(), any(), any(), any(), any(), any(), any()))
				.thenAnswer(inv -> {
					LocationSpec loc = inv.getArgument(0);
					return new Data(loc.getSubUnitOperation().endsWith("1") ? 10.0 : 25.0, 0.0, NOW,
							new LocationSpec(BIO, loc.getSubUnitOperation(), TypeEnum.OUR, "FILTERED"));
				});
		// Cyclic averages are read 70 minutes back: 10 for tank 1 and 20 for tank 2.
		when(db.readLatestData(eq(tank(1, TypeEnum.OUR, "CYCLIC AVERAGE")), eq(NOW.minusMinutes(70)))).thenReturn(new Data(10.0, 0.0, NOW, null));
		when(db.readLatestData(eq(tank(2, TypeEnum.OUR, "CYCLIC AVERAGE")), eq(NOW.minusMinutes(70)))).thenReturn(new Data(20.0, 0.0, NOW, null));
		OpcIoList ioList = new OpcIoList("7");
		ioList.setInputItems(List.of(tank(1, TypeEnum.Q, "AIRFLOW"), tank(2, TypeEnum.Q, "AIRFLOW")));

		Data line = calculator(null).calculateOurRelationsAndLine(ioList);

		// (10 * 1000 + 20 * 3000) / 4000 = 17.5.
		assertThat(line.getValue()).isEqualTo((10.0 * 1000 + 20.0 * 3000) / 4000);
		assertThat(line.getLocationSpec()).isEqualTo(new LocationSpec(BIO, "LINE 1", TypeEnum.OUR, "CYCLIC"));

		@SuppressWarnings("unchecked")
		ArgumentCaptor<List<Data>> written = ArgumentCaptor.forClass(List.class);
		verify(db, atLeastOnce()).writeData(written.capture());
		Map<LocationSpec, Double> values = new HashMap<>();
		written.getAllValues().forEach(list -> list.forEach(d -> values.put(d.getLocationSpec(), d.getValue())));
		// O2 saturation at 20 C uses 20, 20² = 400 and 20³ = 8000, giving about 8.93.
		double o2Sat = 14.562 - 20 * 0.41022 + 400 * 0.007991 - 8000 * 0.000077774;
		// 600 * 0.016 * 4.0 = 38.4.
		double sosr = 600 * 0.016 * 4.0 * 1000 / 1000;
		// A rise of 1.0 over 179 s, scaled to per hour, is about 20.11.
		double dO2PerHour = (2.0 - 1.0) * 60 / (179 / 60.0);
		// 38.4 * (8.93 - 2) / 8.93 - 20.11 is about 9.69.
		assertThat(values.get(tank(1, TypeEnum.OUR, ""))).isCloseTo(sosr * (o2Sat - 2.0) / o2Sat - dO2PerHour, within(1e-9));
		// 25 / 10 is clamped to OUR_RELATION_MAX
		assertThat(values.get(tank(2, TypeEnum.RELATION, "OUR"))).isEqualTo(1.5);
		verify(db).writeData(new Data(20.0, 0.0, NOW, new LocationSpec(BIO, "", TypeEnum.TEMPERATURE, "USED", Unit.CELCIUS)));
	}

	@Test
	void fallsBackToTheBlowerStationAirFlowOrGivesNothing() throws Exception {
		LocationSpec station = new LocationSpec(BIO, "BLOWERSTATION 1", TypeEnum.Q, "AIRFLOW", null);
		OpcIoList ioList = new OpcIoList("7");
		ioList.setInputItems(List.of(station));
		// The aggregate stub gives the line result of 12 with good quality.
		when(db.aggregate(any(LocationSpec.class), any(), any(), any(), any())).thenReturn(new Data(12.0, 0.0, NOW, null));
		stub(new LocationSpec(BIO, "LINE 1", TypeEnum.TEMPERATURE, ""), 20, 0);
		stub(station, 900, 0);

		Data line = calculator("BLOWERSTATION 1").calculateOurRelationsAndLine(ioList);

		assertThat(line.getValue()).isEqualTo(12.0);
		assertThat(line.getQuality()).isZero();
		// the line OUR itself is computed from the station air flow (O2 missing in every tank gives bad quality)
		verify(math).sFunction(eq(900.0), any());
		// With no station configured and only a station air flow listed, there is nothing to
		// compute, so the result is null.
		assertThat(calculator(null).calculateOurRelationsAndLine(ioList)).isNull();
	}
}
