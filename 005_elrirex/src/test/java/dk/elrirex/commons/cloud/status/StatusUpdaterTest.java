/*
 * Checks StatusUpdater against a mocked CloudDatabase. The updater is built from an OPC io list of
 * six inputs and one setpoint watchdog output, for module "1", with the fixed time T as "now". It
 * groups inputs into line ids and scores each line by online good inputs against expected ones. It
 * then records control watchdog sums and control-level statuses on the lines, writing difference
 * data and a low-level event. A fresh updater is built before each test, so line state does not
 * carry over between tests.
 */
package dk.elrirex.commons.cloud.status;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.watermanager.LineStatusDto;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.modules.parameter.ParameterIssue;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class StatusUpdaterTest {

	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");
	private static final LocationSpec NH4_1 = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");
	private static final LocationSpec O2_1 = new LocationSpec("BIOLOGY", "LINE 1", "O2", "");
	private static final LocationSpec NH4_10 = new LocationSpec("BIOLOGY", "LINE10", "NH4", "");
	private static final LocationSpec NH4_2 = new LocationSpec("BIOLOGY", "LINE 2", "NH4", "");
	private static final LocationSpec Q_IN = new LocationSpec("INLET", "", "Q", "");
	private static final LocationSpec SCADA_WD = new LocationSpec("BIOLOGY", "LINE 1", "SCADAWD", "AIRSUPPLY");
	private static final LocationSpec SETPOINT_WD = new LocationSpec("BIOLOGY", "LINE 1", "SETPOINTWD", "SETPOINT AIRSUPPLY");
	/**
	 * The cast to the logback Logger is needed because the StatusUpdater constructor takes that
	 * type, not the slf4j interface.
	 */
	private static final Logger LOGGER = (Logger) LoggerFactory.getLogger(StatusUpdaterTest.class);

	private final CloudDatabase db = mock(CloudDatabase.class);
	private StatusUpdater updater;

	@BeforeEach
	void setUp() throws Exception {
		OpcIoList ioList = new OpcIoList("1");
		ioList.setInputItems(List.of(NH4_1, O2_1, NH4_10, NH4_2, Q_IN, SCADA_WD));
		ioList.setOutputItems(List.of(SETPOINT_WD));
		updater = new StatusUpdater(ioList, LOGGER, db, "1", T);
	}

	private static Data data(LocationSpec spec, double value, double quality) {
		return new Data(value, quality, T, spec);
	}

	@Test
	void inputStatusCountsOnlineGoodInputsAgainstExpectedOnesPerLine() {
		// Only data from the last ten minutes counts as online. NH4_10 and NH4_2 are absent from
		// it, and O2_1 has bad quality.
		when(db.readLatestData(anyList(), eq(T.minusMinutes(10)))).thenReturn(List.of(
				data(NH4_1, 1, Data.QUALITY_GOOD), data(O2_1, 2, Data.QUALITY_BAD),
				data(Q_IN, 3, Data.QUALITY_GOOD), data(SCADA_WD, 1, Data.QUALITY_GOOD)));
		// LINE10 was seen within the last week, LINE 2 was not
		when(db.readLatestData(NH4_10, T.minusWeeks(1))).thenReturn(data(NH4_10, 1, 0));

		updater.updateInputStatus();
		ModuleLineStatus status = updater.getModuleStatus();

		assertThat(status.getLines()).extracting(LineStatus::getLineId)
				.containsExactly("BIOLOGY LINE 1", "BIOLOGY LINE 2", "BIOLOGY LINE 10", "GENERAL");
		assertThat(status.getLines()).extracting(LineStatus::getTotalLineStatus)
				.containsExactly(2.0 / 3 * 100, 100.0, 0.0, 100.0);
		assertThat(status.getLines().get(2).getExpectedInputsCounter()).isEqualTo(1);
		// The module status pools the counts rather than averaging the lines: 3 good of 5 expected
		// gives 60. An average of the four lines would give about 66.7.
		assertThat(status.getTotalModuleStatus()).isCloseTo(60.0, within(1e-9));
	}

	@Test
	void lineIdsFollowTheUnitOperationAndTheSubUnitPatterns() {
		// SECONDARYSETTLER maps to the SETTLING prefix, and a space is put between LINE and its
		// number.
		assertThat(updater.determineLineId("SECONDARYSETTLER", "LINE3")).isEqualTo("SETTLING LINE 3");
		assertThat(updater.determineLineId("MBR", "LINE  4 A")).isEqualTo("MBR LINE 4");
		// INLET lines have no unit-operation prefix.
		assertThat(updater.determineLineId("INLET", "LINE 5")).isEqualTo("LINE 5");
		assertThat(updater.determineLineId("BIOLOGY", "POSTDN LINE1")).isEqualTo("POSTDN LINE 1");
		assertThat(updater.determineLineId("SLUDGE", "P PRECIPITATION GROUP 2")).isEqualTo("P PRECIPITATION GROUP 2");
		assertThat(updater.determineLineId("CATCHMENT", "LOCATION 12")).isEqualTo("LOCATION 12");
		// A BYPASS sub unit loses its number, and a sub unit that fits no pattern goes to GENERAL.
		assertThat(updater.determineLineId("BIOLOGY", "BYPASS 1")).isEqualTo("BYPASS");
		assertThat(updater.determineLineId("BIOLOGY", "TANK 1")).isEqualTo("GENERAL");
	}

	@Test
	void controllingStatusIsTheSumOfTheLineWatchdogsAndReachesTheLineDto() {
		// The setpoint watchdog is an output item, yet it is read and counted like the SCADA input
		// watchdog.
		when(db.readLatestData(SCADA_WD, T.minusMinutes(10))).thenReturn(data(SCADA_WD, 1, 0));
		when(db.readLatestData(SETPOINT_WD, T.minusMinutes(10))).thenReturn(data(SETPOINT_WD, 1, 0));

		updater.updateControllingStatus();
		LineStatus line1 = updater.findLineStatus("BIOLOGY LINE 1");
		assertThat(line1.getControlWds()).isEqualTo(2.0);
		assertThat(new LineStatusDto(line1).getControlWds()).isEqualTo(2.0);
		// -1.0 is the value of a line that received no watchdog update.
		assertThat(updater.findLineStatus("GENERAL").getControlWds()).as("untouched line").isEqualTo(-1.0);

		// metal modules with one active line report it on the general line
		updater.updateControllingStatusMetalWithOneLine("BIOLOGY LINE 2");
		assertThat(updater.findLineStatus("GENERAL").getControlWds()).isEqualTo(-1.0);
		updater.updateControllingStatusMetalWithOneLine("BIOLOGY LINE 1");
		assertThat(updater.findLineStatus("GENERAL").getControlWds()).isEqualTo(2.0);
	}

	@Test
	void controlLevelsAreStoredOnTheLineAndALowLevelRaisesAnEvent() throws Exception {
		ParameterIssuesCommon parameters = new ParameterIssuesCommon();
		// The parameter issue registered for control level 1 supplies the criticality of 60 that
		// the event carries below.
		parameters.addParameters(1, new ParameterIssue(50, 60));
		updater.setParameters(parameters);
		updater.setUnitOperation("BIOLOGY");
		LocationSpec airDiff = new LocationSpec("BIOLOGY", "LINE 1", "CTRLLEVEL", "AIRSUPPLY Difference");
		// The mocked average of 1.0 for the AIRSUPPLY difference, over any period, is what the
		// low-level event depends on.
		when(db.getAverageTempDataValue(eq(airDiff), any(), any())).thenReturn(1.0);
		// The AIRSUPPLY status is the master, with 4 levels, 2 active and an actual level of 1.5.
		// The CARBON status has 2 levels with 2 active.
		ControlLevelStatus master = new ControlLevelStatus("AIRSUPPLY", "BIOLOGY LINE 1", 4, 2, "Auto", "", null, 1.5, true);
		ControlLevelStatus other = new ControlLevelStatus("CARBON", "BIOLOGY LINE 1", 2, 2, "Auto", "", null, false);

		updater.updateControlLevelStatus(Map.of("BIOLOGY LINE 1", List.of(master, other)));

		LineStatus line = updater.findLineStatus("BIOLOGY LINE 1");
		assertThat(line.getControlLevelStatuses()).containsExactly(master, other);
		// The master's values give the master level of 2 and the 4 levels. The actual-level map is
		// keyed by type and line id and holds only the master's actual value.
		assertThat(line.findStatusUIPercent()).isEqualTo(75.0);
		assertThat(line.findMasterLevel()).isEqualTo(2.0);
		assertThat(line.findNumberOfLevels()).isEqualTo(4.0);
		assertThat(line.createActualLevelMap()).containsExactly(Map.entry("AIRSUPPLY BIOLOGY LINE 1", 1.5));

		// the level below the number of active levels is written as a difference of 1, the full one as 0
		verify(db).writeTempData(eq(new Data(1.0, 0.0, T, airDiff)), any());
		verify(db).writeTempData(eq(new Data(0.0, 0.0, T, new LocationSpec("BIOLOGY", "LINE 1", "CTRLLEVEL", "CARBON Difference"))), any());
		ArgumentCaptor<Event> event = ArgumentCaptor.forClass(Event.class);
		// writeEvent is verified to be called once, so only AIRSUPPLY raises an event. Its
		// criticality and title key come from the parameters and a fixed translation key.
		verify(db).writeEvent(event.capture());
		assertThat(event.getValue().getLocationSpec()).isEqualTo(new LocationSpec("BIOLOGY", "LINE 1", "CTRLLEVEL", "AIRSUPPLY"));
		assertThat(event.getValue().getCriticality()).isEqualTo(60);
		assertThat(event.getValue().getTranslatableTitle()).isEqualTo("event-title-controlLevelLowerThanExpected");
	}
}
