/*
 * Checks three control-level helpers. The first test covers how BaseControlLevels orders, counts
 * and places active level ids. The second covers how it matches a SCADA watchdog driver item to a
 * location. The third covers how PlcCheck joins every watchdog problem into one sentence. Each
 * test builds its own objects, so the tests share no state.
 */
package dk.elrirex.commons.cloud.controllevel;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.DriverItem;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ControlLevelsTest {

	@Test
	void activeIdsAreSortedZeroFirstThenDescending() {
		BaseControlLevels levels = new BaseControlLevels();
		// Four of the five levels are active, and id 3 appears twice. The inactive "Time" level
		// with id 2 must not show up in any of the active-id results.
		levels.allControlLevels.addAll(List.of(new ControlLevel("Local", 1, true), new ControlLevel("Off", 0, true),
				new ControlLevel("Model", 3, true), new ControlLevel("Model B", 3, true), new ControlLevel("Time", 2, false)));

		// The duplicate 3 appears once. Id 0 is put first, and the rest follow in descending
		// order, which gives [0, 3, 1].
		assertThat(levels.getSortedListOfActiveIds()).containsExactly(0, 3, 1);
		// The list holds three ids but the count is 2, so id 0 is left out of the count.
		assertThat(levels.getNumberOfActiveIds()).isEqualTo(2);
		// Id 1 sits at zero-based index 2 of [0, 3, 1].
		assertThat(levels.placeCurrentLevelOnListOfActiveIds(1)).isEqualTo(2);
		assertThat(levels.placeCurrentLevelOnListOfActiveIds(2)).as("inactive level").isEqualTo(-1);

		// List.remove(int) removes by index, so this drops "Off", the level with id 0, and the
		// result loses its leading zero.
		levels.allControlLevels.remove(1);
		assertThat(levels.getSortedListOfActiveIds()).containsExactly(3, 1);
	}

	@Test
	void theWatchdogIsGoodWhenItsScadaWatchdogIsExpected() {
		DriverItem wd = new DriverItem();
		// The item is matched on unit operation, sub unit operation and sub type, with type
		// SCADAWD marking it as the SCADA watchdog.
		wd.setLocationSpec(new LocationSpec("BIOLOGY", "LINE 1", "SCADAWD", "AIRSUPPLY"));
		BaseControlLevels levels = new BaseControlLevels();

		assertThat(levels.isWDGood(Set.of(wd), UnitOperationEnum.BIOLOGY, "LINE 1", "AIRSUPPLY")).isTrue();
		assertThat(levels.isWDGood(Set.of(wd), UnitOperationEnum.BIOLOGY, "LINE 2", "AIRSUPPLY")).isFalse();
		// Only the expected flag changes between this check and the first one, so the false result
		// comes from that flag.
		wd.setExpected(false);
		assertThat(levels.isWDGood(Set.of(wd), UnitOperationEnum.BIOLOGY, "LINE 1", "AIRSUPPLY")).isFalse();
	}

	@Test
	void plcReasonListsEveryWatchdogProblemInOneSentence() {
		PlcCheck check = new PlcCheck();

		// Missing data and zero module and line watchdogs produce three problems. They are joined
		// with commas, with "and" before the last one.
		assertThat(check.getPlcReason(null, 0, 0))
				.isEqualTo("Scada Watchdog is missing, Module Watchdog is turned off and Line Watchdog is turned off.");
		// The Data arguments are value then quality, and a quality of 1.0 counts as bad.
		assertThat(check.getPlcReason(new Data(0.0, 1.0, null, null), 1, 1))
				.isEqualTo("Scada Watchdog has value 0 and bad quality.");
		assertThat(check.getPlcReason(new Data(0.0, 0.0, null, null), 1, 1)).isEqualTo("Scada Watchdog has value 0.");
		assertThat(check.getPlcReason(new Data(1.0, 1.0, null, null), 1, 0))
				.isEqualTo("Scada Watchdog has bad quality and Line Watchdog is turned off.");
		// A non-zero value, good quality and both watchdogs on leave nothing to report, so the
		// reason is null.
		assertThat(check.getPlcReason(new Data(1.0, 0.0, null, null), 1, 1)).isNull();
	}
}
