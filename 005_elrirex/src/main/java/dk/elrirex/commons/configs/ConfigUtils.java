package dk.elrirex.commons.configs;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;

import java.util.List;

/**
 * Encapsulates both reading and writing configs into a single class.
 *
 */
public class ConfigUtils {

	private final ConfigReader configReader;
	private final ConfigWriter configWriter;
	
	protected static final String PERSISTENCE = "persistence.json";
	
	public ConfigUtils() {
		configReader = new ConfigReader();
		configWriter = new ConfigWriter();
	}

	/**
	 * Retrieves a specific config from the database.
	 * 
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param cloudDatabase The current CloudDatabase object
	 * @return A certain config object from the database
	 */
	public Config read(int id, String filename, CloudDatabase cloudDatabase) {
		// Returns null, not an empty config, when nothing is stored for this filename.
		return configReader.read(id, filename, cloudDatabase);
	}

	/**
	 * Returns paged history.
	 *
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param cloudDatabase The current CloudDatabase object
	 * @param page	First page Index: 0
	 * @param pageSize Number of items per page
	 * @return A page of config objects from the database
	 */
	public List<Config> readPageableHistory(int id, String filename, final int page, final int pageSize, CloudDatabase cloudDatabase) throws DatabaseException {
		// page is zero-based. The database call may throw DatabaseException directly, without
		// wrapping.
		return configReader.readPageableHistory(id, filename, page, pageSize, cloudDatabase);
	}

	/**
	 * Writes a resource within the jar i.e. default configs and persistence.json to the database.
	 *
	 * @param moduleClass    The module class
	 * @param configTemplate The file name of the resource file to copy
	 * @param moduleId       The Module ID
	 * @param moduleType     The module type
	 * @param database       CloudDatabase
	 * @param logger         Logger for debug messages
	 * @throws ConfigUtilsException
	 */
	public void copyResourceFileToDatabase(Class<?> moduleClass, String configTemplate, String moduleId, String moduleType, CloudDatabase database, Logger logger) throws ConfigUtilsException {
		// A normal return does not prove a write happened: ignored modules get a config-directory
		// copy instead, and debug-level extraction failures are only logged.
		configReader.copyResourceFileToDatabase(moduleClass, configTemplate, moduleId, moduleType, database, logger);
	}

	/**
	 * Lists the names of the configs stored for a module.
	 * 
	 * @param id            The Module ID
	 * @param cloudDatabase The current CloudDatabase
	 * @return The config names, empty if there are none
	 */
	public String[] listConfigNames(int id, CloudDatabase cloudDatabase) {
		// Never null; an empty array means no configs are stored.
		return configReader.listConfigNames(id, cloudDatabase);
	}

	/**
	 * Writes the config to the database.
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param content 		The config
	 * @param cloudDatabase The current CloudDatabase
	 * @throws DatabaseException
	 */
	public void write(int id, String filename, String content, CloudDatabase cloudDatabase) throws DatabaseException {
		// Passes null as changedBy, so this goes to ConfigWriter's changedBy overload with no
		// author recorded.
		configWriter.write(id, filename, content, null, cloudDatabase);
	}

	/**
	 * Writes the config with changed by to the database.
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param content 		The config
	 * @param changedBy     Who changed the config
	 * @param cloudDatabase The current CloudDatabase
	 * @throws DatabaseException
	 */
	public void write(int id, String filename, String content, String changedBy, CloudDatabase cloudDatabase) throws DatabaseException {
		configWriter.write(id, filename, content,changedBy, cloudDatabase);
	}

	/**
	 * Updates the config in the database.
	 *
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param content 		The config
	 * @param cloudDatabase The current CloudDatabase
	 * @throws DatabaseException
	 */
	public void update(int id, String filename, String content, CloudDatabase cloudDatabase) throws DatabaseException {
		// Goes through updateConfig rather than writeConfig. Any difference between the two lies
		// in CloudDatabase.
		configWriter.update(id, filename, content, cloudDatabase);
	}
}
