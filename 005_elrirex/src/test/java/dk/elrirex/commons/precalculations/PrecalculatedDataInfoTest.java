/*
 * Checks the natural ordering of PrecalculatedDataInfo, which sorts by location text and compares
 * embedded numbers as numbers.
 */
package dk.elrirex.commons.precalculations;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PrecalculatedDataInfoTest {

	private static PrecalculatedDataInfo info(String subUnit) {
		return new PrecalculatedDataInfo(new LocationSpec("BIOLOGY", subUnit, "NH4", ""), List.of());
	}

	@Test
	void ordersByLocationWithNumbersInNaturalOrder() {
		List<PrecalculatedDataInfo> infos = new ArrayList<>(List.of(info("LINE 10"), info("LINE 2"), info(""), info("LINE 1 TANK 3")));
		infos.sort(null);
		assertThat(infos).extracting(i -> i.getCalculatedLocation().toText())
				.containsExactly("BIOLOGY.LINE 1 TANK 3.NH4", "BIOLOGY.LINE 2.NH4", "BIOLOGY.LINE 10.NH4", "BIOLOGY.NH4");
	}
}
