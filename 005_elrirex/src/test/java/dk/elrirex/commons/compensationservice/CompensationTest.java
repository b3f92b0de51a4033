/*
 * Checks that ProcessKeyValues turns a numeric control level into a single flag, and that the tank
 * lookups in CompensationConfigData return false for a missing key or a null map.
 */
package dk.elrirex.commons.compensationservice;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;

class CompensationTest {

	/**
	 * Renders the ten flags as a bit string in a fixed order, so one assertion can check all of
	 * them.
	 */
	private static String flags(ProcessKeyValues v) {
		boolean[] all = { v.isCriteriaFunction(), v.isDynLimSameLine(), v.isDynLimOtherLine(), v.isFixedLim(), v.isNdnTimes(),
				v.isPhaseFromMaster(), v.isNpctTcyLoad(), v.isNpctTcyAvg(), v.isNpctTcyFix(), v.isPlc() };
		StringBuilder s = new StringBuilder();
		for (boolean b : all) {
			s.append(b ? '1' : '0');
		}
		return s.toString();
	}

	@Test
	void controlLevelIsDecodedIntoExactlyOneFlag() {
		ProcessKeyValues values = new ProcessKeyValues();
		// Level 3 sets the third flag, level 9 the ninth, and -1 the last, PLC. The non-integer
		// 2.5 sets none.
		values.setControlLevel(3);
		assertThat(flags(values)).isEqualTo("0010000000");
		values.setControlLevel(9);
		assertThat(flags(values)).isEqualTo("0000000010");
		values.setControlLevel(-1);
		assertThat(flags(values)).isEqualTo("0000000001");
		values.setControlLevel(2.5);
		assertThat(flags(values)).isEqualTo("0000000000");
	}

	@Test
	void tankLookupsDefaultToFalse() {
		CompensationConfigData config = new CompensationConfigData();
		config.setUseOurInTank(Map.of("TANK 1", true));
		config.setNh4InTankAvailable(null);
		assertThat(config.shouldUseOurInTank("TANK 1")).isTrue();
		// A tank not in the map gives false, and a null map also gives false instead of throwing.
		assertThat(config.shouldUseOurInTank("TANK 2")).isFalse();
		assertThat(config.isNh4InTankAvailable("TANK 1")).isFalse();
	}
}
