/*
 * Feeds Persistence Config objects named like the module's files, then reads back the parameters,
 * the watchdog value, the charts and the parameter metadata. Each test shares one Persistence
 * instance, so each parse sees the state left by the parses before it. The file name decides which
 * kind of content a parse is treated as.
 */
package dk.elrirex.commons.persistence;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.configs.Config;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class BaseConfigParserTest {

	/**
	 * Two units of module parameters. The KLA entry carries a sub-unit, which the test looks up
	 * with findParameterWithSubUnit, and MODULEWD at 0.0 must replace the watchdog default of 1.0.
	 */
	private static final String CONFIG = "{\"moduleParameters\":{\"MODULEWD\":[{\"name\":\"MODULEWD\",\"value\":0.0}],"
			+ "\"BIOLOGY LINE 1\":[{\"name\":\"LINEWD\",\"value\":1.0},{\"name\":\"KLA\",\"value\":3.5,\"subUnitElement\":\"TANK 2\"}]}}";
	private static final String GRAPHS = "{\"defaultPeriod\":6.0,\"charts\":{\"GENERAL\":[{\"uuid\":\"u1\",\"title\":\"Flow\"}]}}";
	private static final String META = "[{\"name\":\"Settings\",\"group\":[{\"name\":\"Watchdog\",\"parametersUi\":"
			+ "[{\"share\":true,\"parameters\":[{\"name\":\"LINEWD\",\"externalName\":\"Line watchdog\"}]}]}]}]";

	private final Persistence persistence = new Persistence();

	/**
	 * Sets the logger on every call, so a test can parse without any earlier setup.
	 */
	private void parse(String filename, String content) throws Exception {
		persistence.setLogger((Logger) LoggerFactory.getLogger("test.parser"));
		persistence.parse(new Config(filename, content));
	}

	@Test
	void parsesAModulesConfigGraphsAndMetaTemplate() throws Exception {
		// Before any file is parsed, registering the module configs puts exactly the config and
		// meta template files in the map, and the watchdog keeps its default.
		persistence.parser.addModuleConfigs();
		assertThat(persistence.getConfigFileMap()).containsOnlyKeys("config.json", "metaTemplate.json");
		assertThat(persistence.getModuleWD()).isEqualTo(1.0);

		parse("config.json", CONFIG);
		parse("graphs.json", GRAPHS);
		parse("metaTemplate.json", META);

		assertThat(persistence.isConfigRead()).isTrue();
		assertThat(persistence.parser.getParameters().findParameterWithSubUnit("BIOLOGY LINE 1", "KLA", "TANK 2").get().getValue())
				.isEqualTo(3.5);
		assertThat(persistence.getModuleWD()).isZero();
		assertThat(persistence.getCharts().getCharts().get("GENERAL").get(0).getTitle()).isEqualTo("Flow");
		assertThat(persistence.getParameterMeta().get(0).findParametersMeta().get(0).getExternalName()).isEqualTo("Line watchdog");
	}

	@Test
	void keepsDefaultsForEmptyOrUnusableFiles() throws Exception {
		// Valid JSON without moduleParameters leaves the parameters null but does not count as an
		// empty config. Only the malformed text that follows sets the empty flag.
		parse("config.json", "{\"other\":1}");
		assertThat(persistence.parser.getParameters()).isNull();
		assertThat(persistence.isConfigEmpty()).isFalse();

		parse("config.json", "{\"moduleParameters\": [broken");
		assertThat(persistence.isConfigEmpty()).isTrue();

		// An empty graphs file marks the graph as empty and leaves charts without a map. Meta text
		// that cannot be parsed leaves the metadata null and does not throw.
		parse("graphs.json", "");
		assertThat(persistence.isGraphEmpty()).isTrue();
		assertThat(persistence.getCharts().getCharts()).isNull();

		parse("metaTemplate.json", "not json");
		assertThat(persistence.getParameterMeta()).isNull();
	}
}
