/*
 * Checks LogConfig.setLogLevel against a logback.xml under the test base directory. The root level
 * is rewritten for an accepted level and left alone for TRACE, and a warning goes to the given
 * logger when the file is absent.
 */
package dk.elrirex.commons.log;

import dk.elrirex.commons.BaseDirTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

class LogConfigTest extends BaseDirTest {

	/**
	 * The DEBUG logger line is included so the test can show that only the root element's level is
	 * changed.
	 */
	private static final String LOGBACK = "<configuration>\n<logger name=\"x\" level=\"DEBUG\"/>\n<root level=\"INFO\">\n</root>\n</configuration>\n";


	@Test
	void setsTheRootLevelInThePlantsLogback() throws Exception {
		Path logback = Files.createDirectories(base.resolve("config/1")).resolve("logback.xml");
		Files.writeString(logback, LOGBACK);
		Logger log = mock(Logger.class);

		LogConfig.setLogLevel("WARN", log);
		// Only the root level changes, so the file must equal the original with just that
		// attribute replaced.
		assertThat(Files.readString(logback)).isEqualTo(LOGBACK.replace("root level=\"INFO\"", "root level=\"WARN\""));

		LogConfig.setLogLevel("TRACE", log);
		assertThat(Files.readString(logback)).contains("<root level=\"WARN\">");
		// TRACE is not applied; the file keeps WARN and the rejected level is passed to the
		// warning.
		verify(log).warn(anyString(), eq("TRACE"));
	}

	@Test
	void warnsWhenThePlantHasNoLogback() {
		Logger log = mock(Logger.class);
		LogConfig.setLogLevel("ERROR", log);
		verify(log).warn(eq("Failed to change log level"), any(Throwable.class));
		// A missing file is reported through the logger, and setLogLevel does not create it.
		assertThat(base.resolve("config/1/logback.xml")).doesNotExist();
	}
}
