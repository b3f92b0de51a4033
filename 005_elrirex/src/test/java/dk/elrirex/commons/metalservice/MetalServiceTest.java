package dk.elrirex.commons.metalservice;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.modules.parameter.Parameter;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MetalServiceTest {

	private static final ZonedDateTime NOW = ZonedDateTime.parse("2024-05-01T10:00:00Z");
	private static final UnitOperationEnum BIO = UnitOperationEnum.BIOLOGY;
	private static final List<String> LINES = List.of("LINE 1", "LINE 2", "LINE 3");

	private final CloudDatabase db = mock(CloudDatabase.class);

	private static LocationSpec loc(String subUnit, TypeEnum type, String subType) {
		return new LocationSpec(BIO, subUnit, type, subType, null);
	}

	private static Parameter param(String name, double value) {
		Parameter parameter = new Parameter();
		parameter.setName(name);
		parameter.setValue(value);
		return parameter;
	}

	private static Map<String, Parameter> byName(List<Parameter> parameters) {
		return parameters.stream().collect(Collectors.toMap(Parameter::getName, Function.identity()));
	}

	@Test
	void masterLinePassesItsSetpointToTheNearestSlaves() {
		when(db.readLatestData(eq(loc("LINE 1", TypeEnum.CTRLLEVEL, "METAL")), any(ZonedDateTime.class))).thenReturn(new Data(5.0, 0.0, NOW, null));
		when(db.readLatestData(eq(loc("LINE 2", TypeEnum.CTRLLEVEL, "METAL")), any(ZonedDateTime.class))).thenReturn(new Data(2.0, 0.0, NOW, null));
		when(db.readLatestData(eq(loc("LINE 2 METAL", TypeEnum.Q, "SETPOINT ml/m3")), any(ZonedDateTime.class))).thenReturn(new Data(7.5, 0.0, NOW, null));

		MetalDecideMaster decideMaster = new MetalDecideMaster(BIO, LINES, db, NOW, 1);
		decideMaster.calculate();

		assertThat(decideMaster.getMasterNumbersMap()).containsExactlyInAnyOrderEntriesOf(Map.of("LINE 1", 2, "LINE 2", 2, "LINE 3", 2));
		verify(db).writeData(new Data(7.5, 0.0, NOW, loc("LINE 1 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
		verify(db).writeData(new Data(7.5, 0.0, NOW, loc("LINE 3 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
	}

	@Test
	void withTwoDosingPointsSlavesGetThePidPartsAndWithoutMasterEachLineIsItsOwn() {
		when(db.readLatestData(eq(loc("LINE 1", TypeEnum.CTRLLEVEL, "METAL")), any(ZonedDateTime.class))).thenReturn(new Data(4.0, 0.0, NOW, null));
		when(db.readLatestData(eq(loc("LINE 1 METAL", TypeEnum.Q, "PROPORTIONAL PART")), any(ZonedDateTime.class))).thenReturn(new Data(3.0, 0.0, NOW, null));
		when(db.readLatestData(eq(loc("LINE 1 METAL", TypeEnum.Q, "DIFFERENTIAL PART")), any(ZonedDateTime.class))).thenReturn(new Data(1.0, 1.0, NOW, null));
		when(db.readLatestData(eq(loc("LINE 1 METAL", TypeEnum.Q, "INTEGRAL PART")), any(ZonedDateTime.class))).thenReturn(new Data(5.0, 0.0, NOW, null));

		new MetalDecideMaster(BIO, List.of("LINE 1", "LINE 2"), db, NOW, 2).calculate();

		verify(db).writeData(new Data(4.0, 1.0, NOW, loc("LINE 2 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
		verify(db).writeData(new Data(5.0, 0.0, NOW, loc("LINE 2 IN METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));

		CloudDatabase noMasters = mock(CloudDatabase.class);
		MetalDecideMaster decideMaster = new MetalDecideMaster(BIO, List.of("P PRECIPITATION GROUP 1", "P PRECIPITATION GROUP 2"), noMasters, NOW, 1);
		decideMaster.calculate();
		assertThat(decideMaster.getMasterNumbersMap()).containsExactlyInAnyOrderEntriesOf(Map.of("P PRECIPITATION GROUP 1", 1, "P PRECIPITATION GROUP 2", 2));
		verify(noMasters, never()).writeData(any(Data.class));
	}

	@Test
	void dosingIoListDeclaresInputsWithCountersAndSetpoints() {
		MetalDosingIoList perLine = new MetalDosingIoList(Map.of("LINE 1", List.of("TANK 1")), BIO, 1, Map.of(), List.of());
		List<LocationSpec> inputs = perLine.getIoInputList();
		List<LocationSpec> outputs = perLine.getIoOutputList();

		assertThat(inputs).contains(loc("LINE 1 IN", TypeEnum.Q, "COUNTER"), loc("LINE 1 TANK 1", TypeEnum.PO4, ""),
				loc("LINE 1", TypeEnum.SCADAWD, "METAL"), new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, ""));
		assertThat(inputs.get(inputs.indexOf(loc("LINE 1 IN", TypeEnum.Q, "COUNTER"))).getUnit()).isEqualTo(Unit.M3);
		assertThat(outputs).hasSize(10).contains(loc("LINE 1 IN METAL", TypeEnum.Q, "OTHERLINE SETPOINT"),
				loc("LINE 1", TypeEnum.SETPOINTWD, "SETPOINT METAL"));

		MetalDosingIoList common = new MetalDosingIoList(Map.of("LINE 1", List.of()), BIO, 0, Map.of(), List.of());
		assertThat(common.getIoInputList()).contains(loc("IN", TypeEnum.Q, "COUNTER"), loc("", TypeEnum.SCADAWD, "METAL"))
				.doesNotContain(loc("LINE 1", TypeEnum.SCADAWD, "METAL"));
		assertThat(common.getIoOutputList()).hasSize(9).contains(loc("", TypeEnum.SETPOINTWD, "SETPOINT METAL"));
	}

	private MetalServiceConfigData config(List<String> lines) {
		return new MetalServiceConfigData(null, db, null, NOW, null, lines, null, null, 1, null, null, null, null,
				Map.of("LINE 1", List.of("TANK 1"), "LINE 2", List.of("TANK 1")), 1, 1, "3", BIO, lines, false, null, null);
	}

	@Test
	void controlLevelsOfALineFollowItsSignalsAndTheOtherLineSetpoint() throws Exception {
		OpcIoList ioList = new OpcIoList("3");
		ioList.setInputItems(new MetalDosingIoList(Map.of("LINE 1", List.of("TANK 1")), BIO, 1, Map.of(), List.of()).getIoInputList());
		when(db.readLatestData(eq(loc("LINE 1 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")), eq(NOW.minusWeeks(1))))
				.thenReturn(new Data(1.0, 0.0, NOW, null));

		MetalControlLevels levels = new MetalControlLevels().calculateControlLevels(config(List.of("LINE 1")), ioList, "LINE 1");
		assertThat(levels.getSortedListOfActiveIds()).containsExactly(0, 7, 6, 5, 4, 3, 2, 1);

		// no PO4 in the line or its tanks: the levels that need it go off, and without watchdog only PLC stays
		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().getType().equals("PO4")
				&& i.getLocationSpec().getSubUnitOperation().startsWith("LINE 1")).forEach(i -> i.setExpected(false));
		levels = new MetalControlLevels().calculateControlLevels(config(List.of("LINE 1")), ioList, "LINE 1");
		assertThat(levels.getSortedListOfActiveIds()).containsExactly(0, 7, 6, 5, 4, 3);
		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().getType().equals("SCADAWD")).forEach(i -> i.setExpected(false));
		assertThat(new MetalControlLevels().calculateControlLevels(config(List.of("LINE 1")), ioList, "LINE 1").getSortedListOfActiveIds())
				.containsExactly(0);
	}

	@Test
	void generalControlLevelsMergeTheLinesAndDropLevelFour() throws Exception {
		OpcIoList ioList = new OpcIoList("3");
		ioList.setInputItems(new MetalDosingIoList(Map.of("LINE 1", List.of("TANK 1"), "LINE 2", List.of("TANK 1")), BIO, 0, Map.of(), List.of())
				.getIoInputList());
		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().getType().equals("PO4")
				&& i.getLocationSpec().getSubUnitOperation().startsWith("LINE 1")).forEach(i -> i.setExpected(false));

		MetalControlLevels general = new MetalControlLevels().calculateControlLevels(config(List.of("LINE 1", "LINE 2")), ioList, "GENERAL");

		assertThat(general.getSortedListOfActiveIds()).containsExactly(0, 7, 6, 3, 2, 1);
		assertThat(general.getNumberOfActiveIds()).isEqualTo(5);
	}

	@Test
	void parametersAreReadFromConfigAndShownByAvailability() {
		MetalGeneralParameters general = new MetalGeneralParameters(
				List.of(param("PO4_SETPOINT_DEFAULT", 0.8), param("LINEWD", 0)), Map.of("PO4_LAST_VALUE", 30.0));
		assertThat(general.getPO4_SETPOINT_DEFAULT()).isEqualTo(0.8);
		assertThat(general.getPO4_LAST_VALUE()).isEqualTo(30.0);
		assertThat(general.getLINEWD()).isZero();
		assertThat(byName(general.getSimpleParameters()).get("PO4_PROPORTIONAL_GAIN").getVisible()).isTrue();
		general.setPo4OutAvailable(false);
		general.setDosingCommon(false);
		general.setValues();
		Map<String, Parameter> shown = byName(general.getSimpleParameters());
		assertThat(shown.get("PO4_PROPORTIONAL_GAIN").getVisible()).isFalse();
		assertThat(shown.get("LINEWD").getVisible()).isFalse();

		MetalParameters line = new MetalParameters(List.of(param("Q_FILTERFACTOR", 0.5), param("PO4_FILTERFACTOR", 0)));
		assertThat(line.getQ_FILTERTIME()).isCloseTo(-2 / Math.log(0.5), within(1e-9));
		assertThat(line.getPO4_FILTERTIME()).isEqualTo(1440.0);
		assertThat(new MetalParameters(List.of(param("Q_FILTERTIME", 5))).getQ_FILTERTIME()).isEqualTo(5.0);
		line.setLineActive(false);
		line.setValues();
		assertThat(line.getSimpleParameters()).isNotEmpty().allMatch(p -> !p.getVisible());
	}
}
