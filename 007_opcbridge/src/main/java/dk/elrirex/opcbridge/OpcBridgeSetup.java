/*
 * Loads and saves the bridge's JSON setup file and its properties file in the working directory,
 * and builds the OpcBridge Spring bean from that setup. The bean method reads the setup once at
 * startup and copies its browse details into the shared BrowseConfig before constructing the
 * bridge. Saving a setup first copies any existing file to a timestamp-prefixed backup and then
 * overwrites it; reading the properties file tolerates a missing file, reading the setup file does
 * not.
 */
package dk.elrirex.opcbridge;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.configuration.BrowseConfig;
import dk.elrirex.opcbridge.util.DataTypeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class OpcBridgeSetup {
	private static final Logger log = LoggerFactory.getLogger(OpcBridgeSetup.class);
	public final static String BRIDGESETUP_FILE = "bridgesetup.json";
	public final static String APPLICATION_PROPERTIES = "application.properties";

	@Bean
	public OpcBridge opcUaBridge(ObjectMapper objectMapper, BrowseConfig browseConfig) {
		log.trace("OpcUaBridge - start");
		// Any read or parse failure surfaces as UncheckedIOException, so startup fails when the
		// setup file is missing or malformed.
		BridgeConfiguration configuration = readConfiguration(objectMapper);
		// The BrowseConfig is filled before it is handed to the bridge, so the bridge sees the
		// configured browse details from construction on.
		browseConfig.setBrowseDetails(configuration.getBrowseDetails());
		OpcBridge opcUaBridge = new OpcBridge(configuration, objectMapper, browseConfig);
		log.trace("OpcUaBridge - end");
		return opcUaBridge;
	}

	public static void saveConfiguration(ObjectMapper objectMapper, BridgeConfiguration configuration) throws JsonProcessingException {
		String configurationStr = objectMapper.writeValueAsString(configuration);
		// A null path places both the setup file and its backup in the working directory.
		saveConfiguration(configurationStr, null);
	}

	public static void saveApplicationProperties(Properties properties) {
		try (OutputStream output = new FileOutputStream(APPLICATION_PROPERTIES)) {
			properties.store(output, null);

		} catch (IOException io) {
			// Write failures are only printed; callers get no signal.
			io.printStackTrace();
		}
	}

	public static Properties readApplicationProperties() {
		Properties properties = new Properties();
		try (InputStream input = new FileInputStream(APPLICATION_PROPERTIES)) {
			properties.load(input);
		} catch (IOException e) {
			//Do nothing
		}
		// A missing or unreadable file leaves whatever was loaded, which is an empty Properties
		// when the file does not exist.
		return properties;
	}

	private static void saveConfiguration(String configuration, String path) {
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

		String filename = path!=null?path+"/"+BRIDGESETUP_FILE : BRIDGESETUP_FILE;
		// The backup name is the "yyyyMMdd'T'HHmmss" timestamp followed directly by the file name
		// with no separator, so each second gets its own backup.
		String backupFileName = dateFormat.format(new Date()) + BRIDGESETUP_FILE;
		backupFileName = path!=null?path+"/"+backupFileName:backupFileName;

		try {
			Path configFile = new File(filename).toPath();
			if (Files.exists(configFile)) {
				// REPLACE_EXISTING lets two saves within the same second overwrite that second's
				// backup instead of failing.
				Files.copy(configFile, new File(backupFileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			// Runs only after the backup copy, so the previous contents are kept before the file
			// is truncated and rewritten.
			Files.writeString(configFile, configuration, DataTypeUtil.CHARSET_ENCODING);
		} catch (IOException e) {
			log.error("saveConfiguration", e);
			throw new UncheckedIOException(e);
		}
	}

	public static BridgeConfiguration readConfiguration(ObjectMapper objectMapper) {
		byte[] jsonBytes = null;
		try {
			jsonBytes = Files.readAllBytes(new File(BRIDGESETUP_FILE).toPath());
		} catch (IOException e) {
			log.error("readConfiguration", e);
			throw new UncheckedIOException(e);
		}
		try {
			return objectMapper.readValue(jsonBytes, BridgeConfiguration.class);
		} catch (IOException e) {
			log.error("readConfiguration", e);
			throw new UncheckedIOException(e);
		}
	}
}
