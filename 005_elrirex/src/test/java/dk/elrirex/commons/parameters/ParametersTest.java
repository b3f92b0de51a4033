/*
 * Checks how a ParameterModule looks up, lists and updates a module's parameters, and how
 * watchdogs are read and set. ParameterValueReader is checked for returning defaults and tracking
 * whether every lookup was found. BaseParameterFilter is checked for accepting a flow when either
 * the flow or its counter is expected.
 */
package dk.elrirex.commons.parameters;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.modules.parameter.ParameterModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ParametersTest {

	private static Parameter param(String name, Double value, String tank, Boolean visible, String line) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setValue(value);
		p.setSubUnitElement(tank);
		p.setVisible(visible);
		p.setUnitOperation(line);
		return p;
	}

	private static ParameterModule module() {
		ParameterModule module = new ParameterModule();
		module.setModuleParameters(new HashMap<>(Map.of("BIOLOGY LINE 10", new ArrayList<>(List.of(param("LINEWD", 1.0, null, true, null))),
				"BIOLOGY LINE 2", new ArrayList<>(List.of(param("LINEWD", 0.0, null, false, null), param("DOSP", 2.0, null, null, null),
						param("KLA", 3.0, "TANK 1", null, null), param("KLA", 4.0, "TANK 2", null, null))),
				"MODULEWD", List.of(param("MODULEWD", 1.0, null, null, null)), "LOCATION 1", List.of(param("LEVEL", 1.2, null, null, null)))));
		return module;
	}

	@Test
	void readsAModulesParameters() {
		ParameterModule module = module();
		assertThat(module.findKeys()).containsExactly("BIOLOGY LINE 2", "BIOLOGY LINE 10", "CATCHMENT");
		assertThat(module.findLocations()).containsExactly("LOCATION 1");
		assertThat(module.findWatchdogs()).containsExactlyEntriesOf(Map.of("BIOLOGY LINE 10", 1.0));
		// The name matches regardless of case.
		assertThat(module.findParameterValue("BIOLOGY LINE 2", "dosp", 9.0)).isEqualTo(2.0);
		// Each KLA entry carries a tank sub unit, so a lookup by name alone falls back to the 9.0
		// default.
		assertThat(module.findParameterValue("BIOLOGY LINE 2", "KLA", 9.0)).isEqualTo(9.0);
		// The sub unit also matches regardless of case.
		assertThat(module.findParameterWithSubUnit("BIOLOGY LINE 2", "KLA", "tank 2").get().getValue()).isEqualTo(4.0);
		assertThat(module.findParameters("BIOLOGY LINE 2", "KLA").get()).hasSize(2);
	}

	@Test
	void updatesOnlyWithAllVisibleParametersOfALine() {
		ParameterModule module = module();
		String line = "BIOLOGY LINE 2";
		// Without a unit operation, the update is refused as empty.
		assertThat(module.updateConfigByParameter(List.of(param("DOSP", 2.5, null, null, null)))).isEqualTo("Empty Parameters");
		// Each missing visible parameter is named, so KLA appears twice; the hidden LINEWD is not
		// asked for. The failed update leaves DOSP at 2.0.
		assertThat(module.updateConfigByParameter(List.of(param("DOSP", 2.5, null, null, line)))).isEqualTo("Missing parameters: KLA, KLA");
		assertThat(module.findParameterValue(line, "DOSP", 0.0)).isEqualTo(2.0);

		// A full set of visible parameters returns null and applies every value. The hidden LINEWD
		// keeps 0.0 and the list order is unchanged.
		assertThat(module.updateConfigByParameter(List.of(param("DOSP", 2.5, null, null, line),
				param("KLA", 3.0, "TANK 1", null, line), param("KLA", 4.5, "TANK 2", null, line)))).isNull();
		assertThat(module.findParameterValue(line, "DOSP", 0.0)).isEqualTo(2.5);
		assertThat(module.getModuleParameters().get(line)).extracting(Parameter::getValue).containsExactly(0.0, 2.5, 3.0, 4.5);

		assertThat(module.updateWatchDog("BIOLOGY LINE 10", param("LINEWD", 0.0, null, null, null))).isTrue();
		assertThat(module.findWatchdogs()).containsEntry("BIOLOGY LINE 10", 0.0);
		// A watchdog update on a location key is refused.
		assertThat(module.updateWatchDog("LOCATION 1", param("LINEWD", 0.0, null, null, null))).isFalse();
	}

	@Test
	void readsValuesListsMapsAndRelationsWithDefaults() {
		Parameter list = param("FLOWS", null, null, null, null);
		list.setValues(List.of(1.0, 2.0));
		Parameter map = param("CURVE", null, null, null, null);
		map.setValuesMap(Map.of(0.0, 5.0));
		Parameter relation = param("KLA", null, "TANK 1", null, null);
		relation.setRelation(new double[][] {{0, 1}, {1, 2}});
		ParameterValueReader reader = new ParameterValueReader(List.of(param("DOSP", 2.0, null, null, null),
				param("DOSP", 1.5, "TANK 2", null, null), list, map, relation));

		// Without a sub unit, the entry without a tank is found, not the TANK 2 one.
		assertThat(reader.findValue("DOSP", 0)).isEqualTo(2.0);
		assertThat(reader.findValue("DOSP", "TANK 2", 0)).isEqualTo(1.5);
		assertThat(reader.findDoubleGroup("FLOWS", List.of(9.0))).containsExactly(1.0, 2.0);
		assertThat(reader.findDoubleGroup("CURVE", Map.of(9.0, 9.0))).containsExactlyEntriesOf(Map.of(0.0, 5.0));
		// FLOWS holds a list, not a map, so the map default is returned.
		assertThat(reader.findDoubleGroup("FLOWS", Map.of(9.0, 9.0))).containsExactlyEntriesOf(Map.of(9.0, 9.0));
		assertThat(reader.findRelation("KLA", "TANK 1", null)).isDeepEqualTo(new double[][] {{0, 1}, {1, 2}});
		assertThat(reader.isComplete()).isTrue();
		double[][] fallback = {{9, 9}};
		assertThat(reader.findRelation("KLA", fallback)).isSameAs(fallback);
		// After the relation fallback, the reader reports itself incomplete.
		assertThat(reader.isComplete()).isFalse();

		// a text is found by its whole name, not by a part of another name
		Parameter text = param("MAX DOSP", null, null, null, null);
		text.setValueTxt("high");
		assertThat(new ParameterValueReader(List.of(text)).findString("DOSP", "none")).isEqualTo("none");
	}

	@Test
	void acceptsAFlowWhenItOrItsCounterIsExpected() {
		LocationSpec flow = new LocationSpec("INLET", "", "Q", "");
		DriverItem flowItem = new DriverItem();
		flowItem.setLocationSpec(flow);
		// The counter keeps the default expected state of a new DriverItem, and only the flow is
		// marked not expected.
		flowItem.setExpected(false);
		DriverItem counter = new DriverItem();
		counter.setLocationSpec(new LocationSpec("INLET", "", "Q", "COUNTER"));
		BaseParameterFilter filter = new BaseParameterFilter();

		assertThat(filter.checkFlowWithCounter(List.of(flowItem, counter), flow)).isTrue();
		// An OUTLET flow with no driver item does not make the list check fail.
		assertThat(filter.checkFlowsWithCounters(List.of(flowItem, counter), List.of(new LocationSpec("OUTLET", "", "Q", ""), flow))).isTrue();
		counter.setExpected(false);
		// Once both the flow and its counter are not expected, the check fails.
		assertThat(filter.checkFlowWithCounter(List.of(flowItem, counter), flow)).isFalse();
	}
}
