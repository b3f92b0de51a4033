/*
 * Checks that ConfigUtils reads, lists, writes and updates configs through a mocked CloudDatabase.
 * It also covers copying module resource templates, either into the database or into the config
 * directory. Templates are looked up next to the class passed in, so this test class's own
 * resources serve as templates. BaseDirTest provides the base directory where files for system
 * modules are written.
 */
package dk.elrirex.commons.configs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.BaseDirTest;
import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.descriptors.Descriptor;
import dk.elrirex.commons.modules.parameter.SettingTap;

import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class ConfigUtilsTest extends BaseDirTest {

	/**
	 * The mock returns Mockito defaults for anything not stubbed, such as an empty Optional or an
	 * empty list.
	 */
	final CloudDatabase db = mock(CloudDatabase.class);
	final Logger logger = (Logger) LoggerFactory.getLogger("test.configs");
	ConfigUtils configUtils;

	@BeforeEach
	void setUp() {
		configUtils = new ConfigUtils();
	}

	@Test
	void readsListsWritesAndUpdatesConfigsInTheDatabase() throws Exception {
		Config stored = new Config("config.json", "{}");
		when(db.readLatestConfig(7, "config.json")).thenReturn(Optional.of(stored));
		when(db.listConfigNames(7)).thenReturn(List.of("config.json", "graphs.json"));

		assertThat(configUtils.read(7, "config.json", db)).isSameAs(stored);
		// An empty Optional from the database gives null rather than an exception.
		assertThat(configUtils.read(7, "graphs.json", db)).isNull();
		assertThat(configUtils.listConfigNames(7, db)).containsExactly("config.json", "graphs.json");
		// Module 8 is not stubbed, so the mock's empty list passes through.
		assertThat(configUtils.listConfigNames(8, db)).isEmpty();

		configUtils.write(7, "config.json", "{\"a\":1}", db);
		configUtils.write(7, "config.json", "{\"a\":2}", "anna", db);
		configUtils.update(7, "graphs.json", "{\"b\":3}", db);
		ArgumentCaptor<Config> written = ArgumentCaptor.forClass(Config.class);
		// Only the two write calls reach writeConfig, and the three-argument form leaves changedBy
		// null.
		verify(db, times(2)).writeConfig(eq(7), written.capture());
		assertThat(written.getAllValues()).extracting(Config::getContent, Config::getChangedBy)
				.containsExactly(tuple("{\"a\":1}", null), tuple("{\"a\":2}", "anna"));
		// update goes to updateConfig, not writeConfig.
		verify(db).updateConfig(eq(7), argThat(c -> c.getContent().equals("{\"b\":3}")));
	}

	@Test
	void copiesTheModulesTemplatesToTheDatabase() throws Exception {
		Class<?> module = ConfigUtilsTest.class;
		configUtils.copyResourceFileToDatabase(module, "metaTemplate.json", "7", "Plant", db, logger);
		@SuppressWarnings("unchecked")
		ArgumentCaptor<List<SettingTap>> taps = ArgumentCaptor.forClass(List.class);
		verify(db).saveSettingMetas(eq(7), taps.capture());
		// The meta template is saved as setting tabs for module 7, in template order.
		assertThat(taps.getValue()).extracting(SettingTap::getName).containsExactly("Control", "Sewer");

		configUtils.copyResourceFileToDatabase(module, "graphs.json", "7", "Sandbox", db, logger);
		ArgumentCaptor<Charts> charts = ArgumentCaptor.forClass(Charts.class);
		verify(db).saveCharts(eq(7), charts.capture());
		// The graphs template becomes Charts holding only the GENERAL key. The file is also stored
		// as a config carrying the module id.
		assertThat(charts.getValue().getCharts()).containsOnlyKeys("GENERAL");
		verify(db).writeConfig(eq(7), argThat(c -> c.getFilename().equals("graphs.json") && c.getModuleId().equals("7")));

		// an existing config is kept; a module that saves its own meta template gets none
		when(db.readLatestConfig(8, "graphs.json")).thenReturn(Optional.of(new Config("graphs.json", "{}")));
		configUtils.copyResourceFileToDatabase(module, "graphs.json", "8", "Plant", db, logger);
		configUtils.copyResourceFileToDatabase(module, "metaTemplate.json", "8", "Mixer", db, logger);
		verify(db, never()).saveSettingMetas(eq(8), anyList());
		verify(db, never()).writeConfig(eq(8), any());
	}

	@Test
	void copiesTemplatesOfSystemModulesToTheConfigDirAndReportsAMissingTemplate() throws Exception {
		// Module 3's descriptor is named "Commons". That sends the template to base/config/3 as a
		// file, and the database charts are not touched.
		when(db.readLatestDescriptor(3)).thenReturn(Optional.of(new Descriptor(3, "Commons", "Commons", Set.of())));
		configUtils.copyResourceFileToDatabase(ConfigUtilsTest.class, "graphs.json", "3", "Commons", db, logger);
		assertThat(Files.readString(base.resolve("config/3/graphs.json"))).contains("\"defaultPeriod\":6.0");
		verify(db, never()).saveCharts(anyInt(), any());

		// String.class has no graphs.json resource beside it, so extraction fails with
		// ConfigUtilsException.
		assertThatThrownBy(() -> configUtils.copyResourceFileToDatabase(String.class, "graphs.json", "7", "Plant", db, logger))
				.isInstanceOf(ConfigUtilsException.class).hasMessageContaining("Unable to extract config file graphs.json");
	}
}
