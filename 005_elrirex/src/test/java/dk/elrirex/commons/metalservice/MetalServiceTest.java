/*
 * Covers the metal dosing pieces. MetalDecideMaster picks a master line and writes its setpoint or
 * PID parts to the other lines. MetalDosingIoList declares the signals per line or for common
 * dosing. MetalControlLevels derives the active control levels from which inputs are expected, and
 * the parameter classes read values and set visibility. Database reads are stubbed on a Mockito
 * mock, so any location that is not stubbed reads as null.
 */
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
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.modules.parameter.Parameter;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MetalServiceTest {

	private static final ZonedDateTime NOW = ZonedDateTime.parse("2024-05-01T10:00:00Z");
	private static final UnitOperationEnum BIO = UnitOperationEnum.BIOLOGY;
	/**
	 * Shared tank map handed to the service config in levels, which is separate from the tanks
	 * given to ioList.
	 */
	private static final Map<String, List<String>> TANKS = Map.of("LINE 1", List.of("TANK 1"), "LINE 2", List.of("TANK 1"));

	private final CloudDatabase db = mock(CloudDatabase.class);

	private static LocationSpec loc(String subUnit, TypeEnum type, String subType) {
		return new LocationSpec(BIO, subUnit, type, subType, null);
	}

	private void stub(String subUnit, TypeEnum type, String subType, double value, double quality) {
		// Any start time matches, so these stubs answer every look-back the code may use.
		when(db.readLatestData(eq(loc(subUnit, type, subType)), any(ZonedDateTime.class))).thenReturn(new Data(value, quality, NOW, null));
	}

	private static Parameter param(String name, double value) {
		Parameter parameter = new Parameter();
		parameter.setName(name);
		parameter.setValue(value);
		return parameter;
	}

	private static Boolean visible(List<Parameter> parameters, String name) {
		return parameters.stream().filter(p -> p.getName().equals(name)).findFirst().orElseThrow().getVisible();
	}

	private static OpcIoList ioList(int dosingPoint, Map<String, List<String>> tanks, String linePo4Missing) throws Exception {
		OpcIoList ioList = new OpcIoList("3");
		ioList.setInputItems(new MetalDosingIoList(tanks, BIO, dosingPoint, Map.of(), List.of()).getIoInputList());
		// Inputs of type PO4 on sub-units starting with the given prefix are marked as not
		// expected; "NONE" matches no line, which leaves every PO4 input expected.
		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().getType().equals("PO4")
				&& i.getLocationSpec().getSubUnitOperation().startsWith(linePo4Missing)).forEach(i -> i.setExpected(false));
		return ioList;
	}

	private MetalControlLevels levels(OpcIoList ioList, String prefix, List<String> lines) {
		// The same line list is passed in two positions, and the dosing point count is 1; most
		// other services are null because the level calculation only reads the database and the IO
		// list.
		MetalServiceConfigData config = new MetalServiceConfigData(null, db, null, NOW, null, lines, null, null, 1, null, null, null, null,
				TANKS, 1, 1, "3", BIO, lines, false, null, null);
		return new MetalControlLevels().calculateControlLevels(config, ioList, prefix);
	}

	@Test
	void masterLinePassesItsSetpointToTheNearestSlaves() {
		stub("LINE 1", TypeEnum.CTRLLEVEL, "METAL", 5, 0);
		stub("LINE 2", TypeEnum.CTRLLEVEL, "METAL", 2, 0);
		stub("LINE 2 METAL", TypeEnum.Q, "SETPOINT ml/m3", 7.5, 0);

		MetalDecideMaster decideMaster = new MetalDecideMaster(BIO, List.of("LINE 1", "LINE 2", "LINE 3"), db, NOW, 1);
		decideMaster.calculate();

		assertThat(decideMaster.getMasterNumbersMap()).containsExactlyInAnyOrderEntriesOf(Map.of("LINE 1", 2, "LINE 2", 2, "LINE 3", 2));
		// The master's 7.5 setpoint is copied to each other line's OTHERLINE SETPOINT with quality
		// 0.
		verify(db).writeData(new Data(7.5, 0.0, NOW, loc("LINE 1 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
		verify(db).writeData(new Data(7.5, 0.0, NOW, loc("LINE 3 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
	}

	@Test
	void withTwoDosingPointsSlavesGetThePidPartsAndWithoutMasterEachLineIsItsOwn() {
		stub("LINE 1", TypeEnum.CTRLLEVEL, "METAL", 4, 0);
		stub("LINE 1 METAL", TypeEnum.Q, "PROPORTIONAL PART", 3, 0);
		stub("LINE 1 METAL", TypeEnum.Q, "DIFFERENTIAL PART", 1, 1);
		stub("LINE 1 METAL", TypeEnum.Q, "INTEGRAL PART", 5, 0);

		new MetalDecideMaster(BIO, List.of("LINE 1", "LINE 2"), db, NOW, 2).calculate();

		// The 4.0 written to the slave matches the proportional part 3 plus the differential part
		// 1, and its quality 1 matches the differential part's quality.
		verify(db).writeData(new Data(4.0, 1.0, NOW, loc("LINE 2 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));
		// With a second dosing point, the integral part 5 goes to the slave's IN METAL location.
		verify(db).writeData(new Data(5.0, 0.0, NOW, loc("LINE 2 IN METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")));

		CloudDatabase none = mock(CloudDatabase.class);
		MetalDecideMaster decideMaster = new MetalDecideMaster(BIO, List.of("P PRECIPITATION GROUP 1", "P PRECIPITATION GROUP 2"), none, NOW, 1);
		decideMaster.calculate();
		// With no data every group is its own master, recorded as the trailing number of its name,
		// and nothing is written.
		assertThat(decideMaster.getMasterNumbersMap()).containsEntry("P PRECIPITATION GROUP 2", 2);
		verify(none, never()).writeData(any(Data.class));
	}

	@Test
	void dosingIoListDeclaresInputsWithCountersAndSetpoints() {
		MetalDosingIoList perLine = new MetalDosingIoList(Map.of("LINE 1", List.of("TANK 1")), BIO, 1, Map.of(), List.of());
		// With one dosing point, inputs are per line: inlet counter, tank PO4 and line watchdog,
		// plus outlet PO4.
		assertThat(perLine.getIoInputList()).contains(loc("LINE 1 IN", TypeEnum.Q, "COUNTER"), loc("LINE 1 TANK 1", TypeEnum.PO4, ""),
				loc("LINE 1", TypeEnum.SCADAWD, "METAL"), new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, ""));
		assertThat(perLine.getIoOutputList()).hasSize(10).contains(loc("LINE 1 IN METAL", TypeEnum.Q, "OTHERLINE SETPOINT"),
				loc("LINE 1", TypeEnum.SETPOINTWD, "SETPOINT METAL"));

		// Dosing point 0 means common dosing, so the inlet and watchdog sub-units are "IN" and the
		// empty string instead of the line, and there is one output fewer.
		MetalDosingIoList common = new MetalDosingIoList(Map.of("LINE 1", List.of()), BIO, 0, Map.of(), List.of());
		assertThat(common.getIoInputList()).contains(loc("IN", TypeEnum.Q, "COUNTER"), loc("", TypeEnum.SCADAWD, "METAL"))
				.doesNotContain(loc("LINE 1", TypeEnum.SCADAWD, "METAL"));
		assertThat(common.getIoOutputList()).hasSize(9).contains(loc("", TypeEnum.SETPOINTWD, "SETPOINT METAL"));
	}

	@Test
	void controlLevelsOfALineFollowItsSignalsAndTheOtherLineSetpoint() throws Exception {
		// This stub answers the one-week look-back for the other-line setpoint with an empty Data,
		// so that input exists but holds no value.
		when(db.readLatestData(eq(loc("LINE 1 METAL", TypeEnum.Q, "METAL OTHERLINE SETPOINT")), eq(NOW.minusWeeks(1)))).thenReturn(new Data());
		Map<String, List<String>> line1 = Map.of("LINE 1", List.of("TANK 1"));

		assertThat(levels(ioList(1, line1, "NONE"), "LINE 1", List.of("LINE 1")).getSortedListOfActiveIds()).containsExactly(0, 7, 6, 5, 4, 3, 2, 1);
		OpcIoList noPo4 = ioList(1, line1, "LINE 1");
		// Marking the line's PO4 as not expected removes levels 2 and 1.
		assertThat(levels(noPo4, "LINE 1", List.of("LINE 1")).getSortedListOfActiveIds()).containsExactly(0, 7, 6, 5, 4, 3);
		noPo4.getInputDriverItems().stream().filter(i -> i.getLocationSpec().getType().equals("SCADAWD")).forEach(i -> i.setExpected(false));
		// Without the watchdog inputs as well, only level 0 remains.
		assertThat(levels(noPo4, "LINE 1", List.of("LINE 1")).getSortedListOfActiveIds()).containsExactly(0);
	}

	@Test
	void generalControlLevelsMergeTheLinesAndDropLevelFour() throws Exception {
		MetalControlLevels general = levels(ioList(0, TANKS, "LINE 1"), "GENERAL", List.of("LINE 1", "LINE 2"));

		assertThat(general.getSortedListOfActiveIds()).containsExactly(0, 7, 6, 3, 2, 1);
		// The count is 5 against six listed ids.
		assertThat(general.getNumberOfActiveIds()).isEqualTo(5);
	}

	@Test
	void parametersAreReadFromConfigAndShownByAvailability() {
		MetalGeneralParameters general = new MetalGeneralParameters(List.of(param("PO4_SETPOINT_DEFAULT", 0.8)), Map.of("PO4_LAST_VALUE", 30.0));
		assertThat(general.getPO4_SETPOINT_DEFAULT()).isEqualTo(0.8);
		assertThat(general.getPO4_LAST_VALUE()).isEqualTo(30.0);
		assertThat(visible(general.getSimpleParameters(), "PO4_PROPORTIONAL_GAIN")).isTrue();
		general.setPo4OutAvailable(false);
		general.setDosingCommon(false);
		general.setValues();
		// Visibility changes only after setValues, which reapplies the availability flags set just
		// before.
		assertThat(visible(general.getSimpleParameters(), "PO4_PROPORTIONAL_GAIN")).isFalse();
		assertThat(visible(general.getSimpleParameters(), "LINEWD")).isFalse();

		MetalParameters line = new MetalParameters(List.of(param("Q_FILTERFACTOR", 0.5), param("PO4_FILTERFACTOR", 0)));
		// A filter factor of 0.5 gives a filter time of -2/ln(0.5), about 2.885.
		assertThat(line.getQ_FILTERTIME()).isCloseTo(-2 / Math.log(0.5), within(1e-9));
		// A factor of 0 gives 1440 rather than the result of the formula.
		assertThat(line.getPO4_FILTERTIME()).isEqualTo(1440.0);
		// A filter time that is given directly is used as is.
		assertThat(new MetalParameters(List.of(param("Q_FILTERTIME", 5))).getQ_FILTERTIME()).isEqualTo(5.0);
		line.setLineActive(false);
		line.setValues();
		// An inactive line hides every one of its simple parameters.
		assertThat(line.getSimpleParameters()).isNotEmpty().allMatch(p -> !p.getVisible());
	}
}
