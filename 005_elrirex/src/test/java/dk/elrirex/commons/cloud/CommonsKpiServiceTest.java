/*
 * Tests CommonsKpiService through a minimal subclass that copies simple parameters into the
 * inherited parametersMap and then rebuilds the default sub-KPIs. The defaults for each KPI type
 * come from SubKpis. Each default's direction, tolerance and enabled flag come from parameters
 * named after the sub-KPI with a suffix. Custom sub-KPIs can be created, moved to another KPI type
 * by storing them again with the same actual location, and deleted.
 */
package dk.elrirex.commons.cloud;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.dto.watermanager.SubKpis;
import dk.elrirex.commons.parameters.BaseMainParameters;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommonsKpiServiceTest {

	/** A module's KPI service: its parameters feed the parameter map, then the defaults are rebuilt. */
	static class ModuleKpiService extends CommonsKpiService {
		@Override
		public void updateParameters(BaseMainParameters parameters) {
			// The map must be filled before constructAllDefaultKpiSubTypes runs, because the
			// defaults read their settings from it.
			parameters.getSimpleParameters().forEach(p -> parametersMap.put(p.getName(), p.getValue()));
			constructAllDefaultKpiSubTypes();
		}
	}

	/**
	 * Returns the sub-KPI whose actual location equals the given one; if there is none,
	 * orElseThrow fails the test.
	 */
	private static KpiSubType find(List<KpiSubType> types, LocationSpec actual) {
		return types.stream().filter(t -> t.getActual().equals(actual)).findFirst().orElseThrow();
	}

	@Test
	void defaultSubKpisTakeDirectionToleranceAndEnabledFromTheParameters() {
		ModuleKpiService service = new ModuleKpiService();
		BaseMainParameters parameters = new BaseMainParameters();
		// Direction 1 gives UP and 0 gives DOWN; without a direction parameter, as for TP, the
		// default is BOTH.
		parameters.addSimpleParameter("Q_DAILY_TREATED_DIRECTION", 1);
		parameters.addSimpleParameter("Q_DAILY_TREATED_TOLERANCE", 0.2);
		parameters.addSimpleParameter("TN_DAILY_REMOVED_DIRECTION", 0);
		// An enabled value of 0 switches the issues counter off.
		parameters.addSimpleParameter("COUNT_DAILY_ISSUES_ENABLED", 0);
		service.updateParameters(parameters);

		List<KpiSubType> production = service.getKpiSubTypes(KpiType.PRODUCTION);
		// There is one entry for each production sub-KPI that SubKpis lists, including those
		// without any parameters.
		assertThat(production).hasSize(SubKpis.getSubKpis(KpiType.PRODUCTION).size());
		KpiSubType treated = find(production, SubKpis.Q_DAILY_TREATED);
		assertThat(treated.getTarget()).isEqualTo(SubKpis.Q_DAILY_TREATED_TARGET);
		assertThat(treated.getDescription()).isEqualTo("Treated water (m3/d)");
		assertThat(treated.getDirection()).isEqualTo(KpiDirection.UP);
		assertThat(treated.getTolerance()).isEqualTo(0.2);
		assertThat(treated.isEnabled()).isTrue();

		KpiSubType removed = find(production, SubKpis.TN_DAILY_REMOVED);
		assertThat(removed.getDirection()).isEqualTo(KpiDirection.DOWN);
		// TN has no tolerance parameter here, so it takes the default of 0.5.
		assertThat(removed.getTolerance()).isEqualTo(0.5);
		assertThat(find(production, SubKpis.TP_DAILY_REMOVED).getDirection()).isEqualTo(KpiDirection.BOTH);
		assertThat(find(service.getKpiSubTypes(KpiType.STABILITY), SubKpis.COUNT_DAILY_ISSUES).isEnabled()).isFalse();
		// No defaults exist for CUSTOM.
		assertThat(service.getKpiSubTypes(KpiType.CUSTOM)).isEmpty();
	}

	@Test
	void withoutParametersThereAreNoDefaults() {
		ModuleKpiService service = new ModuleKpiService();
		// With nothing in the parameter map, QUALITY gets no defaults.
		service.constructAllDefaultKpiSubTypes();
		assertThat(service.getKpiSubTypes(KpiType.QUALITY)).isEmpty();
	}

	@Test
	void customSubKpisAreCreatedMovedBetweenAreasAndDeleted() {
		ModuleKpiService service = new ModuleKpiService();
		LocationSpec daily = new LocationSpec("OUTLET", "", "X", "DAILY X");
		LocationSpec target = new LocationSpec("OUTLET", "", "X", "DAILY X TARGET");

		// true reports that the sub-KPI was stored.
		assertThat(service.createOrUpdateSubKpi(KpiType.CUSTOM, daily, target, "X", 0.5, KpiDirection.UP, true)).isTrue();
		assertThat(service.getKpiSubTypes(KpiType.CUSTOM)).singleElement()
				.satisfies(t -> assertThat(t.getDescription()).isEqualTo("X"));

		// The same actual location under COST moves the sub-KPI: it leaves CUSTOM and takes the
		// new tolerance and enabled flag.
		service.createOrUpdateSubKpi(KpiType.COST, daily, target, "X cost", 0.1, KpiDirection.DOWN, false);
		assertThat(service.getKpiSubTypes(KpiType.CUSTOM)).isEmpty();
		KpiSubType cost = service.getKpiSubTypes(KpiType.COST).get(0);
		assertThat(cost.getKpiType()).isEqualTo(KpiType.COST);
		assertThat(cost.getTolerance()).isEqualTo(0.1);
		assertThat(cost.isEnabled()).isFalse();

		// Deleting by actual location removes the sub-KPI from its type; a second delete finds
		// nothing and returns false.
		assertThat(service.deleteSubKpi(daily)).isTrue();
		assertThat(service.deleteSubKpi(daily)).isFalse();
		assertThat(service.getKpiSubTypes(KpiType.COST)).isEmpty();
	}
}
