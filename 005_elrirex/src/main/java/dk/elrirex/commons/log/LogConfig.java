/*
 * Changes the root logging level by rewriting the root element in logback.xml under the config
 * directory, and logs a warning on failure.
 */
package dk.elrirex.commons.log;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;

public class LogConfig {

	/**
	 * Static and synchronized, so concurrent calls in one JVM cannot interleave their
	 * read-modify-write of the file.
	 */
	public static synchronized void setLogLevel(String logLevel, Logger log) {

		// Matching is case-sensitive: "debug" is rejected as invalid.
		List<String> logLevels = new ArrayList<String>(Arrays.asList("DEBUG", "INFO", "WARN", "ERROR"));
		if (logLevels.contains(logLevel)) {
			log.debug("Changing log level");
			File logFile = new File(new File(SystemConfig.getConfigDir(), "1/logback.xml").getPath());

			String logFileString;
			try {
				logFileString = FileUtils.readFileToString(logFile, StandardCharsets.UTF_8);
				// Only the first root element whose level is all capital letters is replaced. If
				// none matches, the file is written back unchanged.
				logFileString = logFileString.replaceFirst("\\<root level=\"[A-Z]+\"\\>", "<root level=\"" + logLevel + "\">");
				FileUtils.writeStringToFile(logFile, logFileString, StandardCharsets.UTF_8);
			} catch (IOException e) {
				log.warn("Failed to change log level", e);
			}

		} else {
			log.warn("{} is not a valid log level", logLevel);
		}

	}

}
