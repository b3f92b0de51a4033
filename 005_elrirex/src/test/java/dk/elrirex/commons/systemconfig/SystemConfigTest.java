/*
 * Checks how SystemConfig reads directories, the version, the build time and settings from system
 * properties and from files under a base directory, falling back to defaults when unset.
 * SystemConfig keeps the version in a static field, so the tests clear it by reflection, along
 * with every property they may set, after each test.
 */
package dk.elrirex.commons.systemconfig;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemConfigTest {

	/**
	 * Every property a test may set; all are cleared after each test so none leaks into another.
	 */
	private static final List<String> PROPERTIES = List.of("viola.base.dir", "PLANT_NAME",
			"VIOLA_TIME_ZONE", "COUNTRY", "MAX_ITEMS_PER_STARLAB_DATABASE_CALL", "test");

	@TempDir
	Path base;

	/**
	 * Nulls the private static version field so the next getVersion reads the file again.
	 */
	private static void forgetVersion() throws Exception {
		Field version = SystemConfig.class.getDeclaredField("version");
		version.setAccessible(true);
		version.set(null, null);
	}

	@AfterEach
	void restore() throws Exception {
		PROPERTIES.forEach(System::clearProperty);
		SystemConfig.resetTestTime();
		forgetVersion();
	}

	@Test
	void readsDirsVersionAndBuildTimeUnderTheBaseDir() throws Exception {
		forgetVersion();
		// Without the base-dir property, the config dir is relative to the working directory.
		assertThat(SystemConfig.getConfigDir()).isEqualTo("." + File.separator + "config" + File.separator);
		String dir = base + File.separator;
		System.setProperty("viola.base.dir", dir);
		// The version file ends in a carriage return and line feed, which getVersion strips. The
		// build time comes from the build.time key.
		Files.writeString(base.resolve("version"), "4.2.0\r\n");
		Files.writeString(base.resolve("docker.properties"), "build.time=2024-05-01\n");
		assertThat(SystemConfig.getDescriptorsDir()).isEqualTo(dir + "descriptors" + File.separator);
		assertThat(SystemConfig.getVersion()).isEqualTo("4.2.0");
		assertThat(SystemConfig.getBuildTime()).isEqualTo("2024-05-01");
	}

	@Test
	void readsSettingsFromSystemPropertiesWithDefaults() {
		assertThat(SystemConfig.getPlantName()).isEqualTo("Unknown");
		assertThat(SystemConfig.getTimeZoneString()).isEqualTo("Europe/Copenhagen");
		assertThat(SystemConfig.getAutoConfigCalendarConfig()).isEqualTo("time.step = 120000");

		System.setProperty("PLANT_NAME", "testPlant");
		System.setProperty("VIOLA_TIME_ZONE", "UTC");
		// Once these are set, the calendar config is empty, and the non-numeric item limit falls
		// back to 1000000.
		System.setProperty("MAX_ITEMS_PER_STARLAB_DATABASE_CALL", "many");
		assertThat(SystemConfig.getAutoConfigCalendarConfig()).isEmpty();
		assertThat(SystemConfig.getTimeZone()).isEqualTo(TimeZone.getTimeZone("UTC"));
		assertThat(SystemConfig.getMaxItemsPerStarLabDatabaseCall()).isEqualTo(1000000);

		Locale locale = Locale.getDefault();
		try {
			// The default locale is fixed while the country name is resolved to SE and SEK, and it
			// is restored afterwards.
			Locale.setDefault(Locale.UK);
			System.setProperty("COUNTRY", "Sweden");
			assertThat(SystemConfig.getCountryCode()).isEqualTo("SE");
			assertThat(SystemConfig.getCurrency()).isEqualTo(Currency.getInstance("SEK"));
		} finally {
			Locale.setDefault(locale);
		}

		ZonedDateTime testTime = ZonedDateTime.parse("2024-01-02T03:04:05Z");
		// The test time only applies once the test property is true; before that, the real clock
		// is used.
		SystemConfig.setTestTime(testTime);
		assertThat(SystemConfig.getSystemZonedDateTime()).isNotEqualTo(testTime);
		System.setProperty("test", "true");
		assertThat(SystemConfig.getSystemZonedDateTime()).isEqualTo(testTime);

	}
}
