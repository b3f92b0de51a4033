package dk.elrirex.commons.configs;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;

/**
 * Each method builds a new Config holding only filename, content and possibly changedBy. The
 * module id is passed separately, not set on the Config.
 */
public class ConfigWriter {

	/**
	 * Writes a config to the database
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param content           The content of the file as string
	 * @param cloudDatabase The current CloudDatabase
	 * @throws DatabaseException
	 */
	public void write(int id, String filename, String content, CloudDatabase cloudDatabase) throws DatabaseException {
		// Same as the changedBy overload, with changedBy left unset on the Config.
		Config config = new Config();
		config.setContent(content);
		config.setFilename(filename);

		cloudDatabase.writeConfig(id, config);
	}

	/**
	 * Writes a config to the database
	 * @param id            The Module ID
	 * @param filename      An existing filename
	 * @param content           The content of the file as string
	 * @param changedBy     Who changed the config
	 * @param cloudDatabase The current CloudDatabase
	 * @throws DatabaseException
	 */
	public void write(int id, String filename, String content, String changedBy, CloudDatabase cloudDatabase) throws DatabaseException {
		Config config = new Config();
		config.setContent(content);
		config.setFilename(filename);
		config.setChangedBy(changedBy);

		cloudDatabase.writeConfig(id, config);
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
		Config config = new Config();
		config.setContent(content);
		config.setFilename(filename);

		// Unlike write, this calls updateConfig, and no changedBy is ever set.
		cloudDatabase.updateConfig(id, config);
	}
}
