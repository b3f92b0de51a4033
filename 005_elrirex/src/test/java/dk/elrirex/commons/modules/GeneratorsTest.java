/*
 * Checks that a config generator and a graph generator turn a plant layout into a default
 * parameter module and a chart set for plant id 7. Two inner subclasses give fixed answers for the
 * general, line and location parameters and for the charts. Each test drives a generator, then
 * captures what it sent to the mocked database. The config JSON is parsed back with Gson before it
 * is inspected. The "x" id cases check that no further write for id 7, or no save at all, follows.
 */
package dk.elrirex.commons.modules;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.cloud.web.graphs.Chart;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.configs.BiologyConfig;
import dk.elrirex.commons.configs.BiologyLine;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.modules.parameter.ParameterModule;
import dk.elrirex.commons.parameters.BaseMainParameters;
import dk.elrirex.commons.parameters.BaseParameters;
import dk.elrirex.commons.persistence.Persistence;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class GeneratorsTest {

	/**
	 * Shared mock that both inner generators write to; every verification in the tests counts
	 * calls on it.
	 */
	final CloudDatabase db = mock(CloudDatabase.class);
	final Logger log = (Logger) LoggerFactory.getLogger("test.generators");

	/**
	 * Gives fixed answers: MODE=AUTO in GENERAL, DOSP 2.0 on each tank of a line, and a hidden
	 * MAXLEVEL of 1.5 times the location number.
	 */
	class PlantConfigGenerator extends BaseConfigGenerator {
		PlantConfigGenerator(String id) {
			super(new Persistence(), log, db, id);
		}

		@Override
		protected BaseParameters decideParametersGeneral() {
			BaseParameters general = new BaseParameters();
			general.addStringParameters("MODE", "AUTO");
			return general;
		}

		@Override
		protected BaseParameters decideParametersBiologyLine(BiologyLine line) {
			BaseMainParameters parameters = new BaseMainParameters();
			// The test expects each line list to start with LINEWD, with a null sub unit, ahead of
			// the tank entries added below.
			parameters.setValues();
			// For BiologyLine(1, 2) the test expects entries on TANK 1 and TANK 2.
			decideTanksBiology(line).forEach(tank -> parameters.addSimpleParameterTank(tank, "DOSP", 2.0));
			return parameters;
		}

		@Override
		protected BaseParameters decideParametersLocation(Location location) {
			BaseParameters parameters = new BaseParameters();
			// Location 2 gives 2 * 1.5 = 3.0, stored with visible false.
			parameters.addSimpleParameter("MAXLEVEL", location.getLocationNumber() * 1.5, false);
			return parameters;
		}
	}

	class PlantGraphGenerator extends BaseGraphGenerator {
		PlantGraphGenerator(String id) {
			super(log, db, id);
		}

		@Override
		protected void createBiologyLineChartsForGraph(List<BiologyLine> lines) {
			lines.forEach(line -> addBiologyLineChart(createWdGraph(UnitOperationEnum.BIOLOGY, "BIOLOGY",
					"LINE " + line.getLineNumber(), "Plant")));
			addBiologyLineChart(createWdGraph(UnitOperationEnum.BIOLOGY, "BIOLOGY", "LINE 9", "Plant"));
		}

		@Override
		protected void createLocationChartsForGraph(List<Location> locations) {
			locations.forEach(l -> addLocationChart(createWdGraphSewer(UnitOperationEnum.CATCHMENT, l.getNameViola(),
					"Plant", l.createLocationInternalName())));
		}
	}

	/**
	 * Fails unless exactly `times` writeConfig calls with id 7 have happened. getValue returns the
	 * last captured Config, whose JSON content is parsed into a ParameterModule.
	 */
	private ParameterModule writtenConfig(int times) throws Exception {
		ArgumentCaptor<Config> config = ArgumentCaptor.forClass(Config.class);
		verify(db, times(times)).writeConfig(eq(7), config.capture());
		return new Gson().fromJson(config.getValue().getContent(), ParameterModule.class);
	}

	@Test
	void makesADefaultConfigJsonFromThePlantLayout() throws Exception {
		PlantConfigGenerator generator = new PlantConfigGenerator("7");
		BiologyConfig biology = new BiologyConfig();
		biology.setLines(List.of(new BiologyLine(2, 1), new BiologyLine(1, 2)));
		generator.updateBiologyConfig(biology);
		ParameterModule first = writtenConfig(1);
		assertThat(first.getModuleParameters().keySet()).containsExactly("MODULEWD", "GENERAL", "BIOLOGY LINE 1", "BIOLOGY LINE 2");
		// The 0.0 default is returned only when MODULEWD is absent; the generated module holds
		// 1.0.
		assertThat(first.findParameterValue("MODULEWD", "MODULEWD", 0.0)).isEqualTo(1.0);
		assertThat(first.findParameter("GENERAL", "MODE").get().getValueTxt()).isEqualTo("AUTO");
		assertThat(first.getModuleParameters().get("BIOLOGY LINE 1")).extracting(p -> p.getName() + " " + p.getSubUnitElement())
				.containsExactly("LINEWD null", "DOSP TANK 1", "DOSP TANK 2");

		generator.updateSewerConfig(new ArrayList<>(List.of(new Location(2))));
		ParameterModule second = writtenConfig(2);
		assertThat(second.getModuleParameters()).containsKeys("BIOLOGY LINE 2", "LOCATION 2");
		assertThat(second.findParameter("LOCATION 2", "MAXLEVEL").get()).extracting(Parameter::getValue, Parameter::getVisible)
				.containsExactly(3.0, false);

		// The "x" generator must not add a third write with id 7.
		new PlantConfigGenerator("x").updateSewerConfig(List.of(new Location(1)));
		writtenConfig(2);
	}

	@Test
	void makesAModulesCharts() {
		PlantGraphGenerator generator = new PlantGraphGenerator("7");
		generator.updateGraph(new ArrayList<>(List.of(new BiologyLine(1, 1), new BiologyLine(2, 1))), null, null, null, null,
				null, 0, new ArrayList<>(List.of(new Location(3), new Location(1))), null, null, null, null, null);
		ArgumentCaptor<Charts> charts = ArgumentCaptor.forClass(Charts.class);
		verify(db).saveCharts(eq(7), charts.capture());
		// The locations are given as 3 then 1, yet they share one CATCHMENT chart whose taps come
		// out in ascending order.
		assertThat(charts.getValue().getCharts().keySet()).containsExactly("BIOLOGY LINE 1", "BIOLOGY LINE 2", "CATCHMENT");
		assertThat(charts.getValue().getCharts().get("BIOLOGY LINE 2")).singleElement()
				.extracting(Chart::getLine, Chart::getyAxisUnit1).containsExactly("BIOLOGY LINE 2", "WDstatus");
		assertThat(charts.getValue().getCharts().get("CATCHMENT")).extracting(Chart::getTap)
				.containsExactly("LOCATION 1", "LOCATION 3");
		verify(db).addUnits(argThat(units -> units.size() == 4 * 5
				&& units.contains(new LocationSpec("BIOLOGY", "LINE 2", "SETPOINTWD", "SETPOINT Plant"))));

		// Even with all null inputs, the test expects the three charts built by the earlier
		// updateGraph call.
		assertThat(generator.makeGraph(null, null, null, null, null, null, 0, null, null, null, null, null, null).getCharts())
				.containsOnlyKeys("BIOLOGY LINE 1", "BIOLOGY LINE 2", "CATCHMENT");

		new PlantGraphGenerator("x").updateGraph(null, null, null, null, null, null, 0, null, null, null, null, null, null);
		// The call counts over any arguments, so it also proves that the "x" generator saved
		// nothing.
		verify(db).saveCharts(any(), any());
	}
}
