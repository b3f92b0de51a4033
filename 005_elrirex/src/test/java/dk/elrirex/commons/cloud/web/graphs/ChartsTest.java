/*
 * Checks the key order of a Charts map, the natural-order string comparator behind it, and lookup
 * of ChartTypeEnum values by their name.
 */
package dk.elrirex.commons.cloud.web.graphs;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ChartsTest {

	@Test
	void keysAreInNaturalOrderAndLocationsCollapseToCatchment() {
		Charts charts = new Charts(6, Map.of("BIOLOGY LINE 10", List.of(), "BIOLOGY LINE 2", List.of(),
				"LOCATION 3", List.of(), "LOCATION 1", List.of(), "AERATION", List.of(), "BIOLOGY LINE 2A", List.of()));

		assertThat(charts.findKeys())
				.containsExactly("AERATION", "BIOLOGY LINE 2", "BIOLOGY LINE 2A", "BIOLOGY LINE 10", "CATCHMENT");
		assertThat(new Charts(6, Map.of("GENERAL", List.of())).findKeys()).containsExactly("GENERAL");
		// The no-argument Charts has no keys, not a null list.
		assertThat(new Charts().findKeys()).isEmpty();
	}

	@Test
	void naturalOrderComparesDigitRunsByValue() {
		List<String> names = new ArrayList<>(List.of("TANK 10", "TANK 9", "TANK 009B", "TANK", "LINE 2", "TANK 100000000000000000001"));
		names.sort(new AlphaNumericalComparator());
		// Digit runs are compared beyond the long range. A bare "TANK" sorts first. 009B follows 9
		// because their digit values tie and the longer text goes after.
		assertThat(names).containsExactly("LINE 2", "TANK", "TANK 9", "TANK 009B", "TANK 10", "TANK 100000000000000000001");
		// Leading zeros still make strings unequal, even though "01" and "1" have the same value.
		assertThat(new AlphaNumericalComparator().compare("LINE 01", "LINE 1")).isNotZero();
	}

	@Test
	void chartTypesAreFoundByTheirName() {
		// Lookup uses the camel-case name, and the constant name gives null.
		assertThat(ChartTypeEnum.fromString("curveStepR")).isEqualTo(ChartTypeEnum.CURVE_STEP_R);
		assertThat(ChartTypeEnum.fromString("CURVE_STEP_R")).isNull();

		ChartDtoV2.ChartCurveType curve = new ChartDtoV2.ChartCurveType();
		curve.setType("areaCurve");
		// The curve type text is turned into the enum by the same name lookup.
		assertThat(curve.getChartType()).isEqualTo(ChartTypeEnum.AREA_CURVE);
	}
}
