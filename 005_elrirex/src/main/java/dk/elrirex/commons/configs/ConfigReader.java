/*
 * Reads module configs from a CloudDatabase and seeds the database with default templates held as
 * module resources. copyResourceFileToDatabase first checks the module's descriptor type. For
 * Commons, CloudDatabase and BlackboxModule the template is copied to the config directory
 * instead. Otherwise the template name picks the route: the DQC node list, settings metas, charts,
 * or a plain config write. One Gson instance parses every template.
 */
package dk.elrirex.commons.configs;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.descriptors.Descriptor;
import dk.elrirex.commons.descriptors.DescriptorUtils;
import dk.elrirex.commons.modules.dqc.DqcNodes;
import dk.elrirex.commons.modules.parameter.SettingTap;
import dk.elrirex.commons.resource.ResourceExtractor;
import dk.elrirex.commons.resource.ResourceExtractorException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.io.FileUtils;

public class ConfigReader {

	private DescriptorUtils descriptorUtils;
	private Gson gson;
	/**
	 * Lower-case module types whose metaTemplate.json is never re-extracted; matched against
	 * moduleType.toLowerCase().
	 */
	private List<String> modulesThatSaveMetaTemplate =
			Arrays.asList("anitamoxdo", "donitrogenmpc", "mixer", "sewerrtc", "sus");

	public ConfigReader() {
		descriptorUtils = new DescriptorUtils();
		gson = new Gson();
	}

	/**
	 * Retrieves a specific config from the database.
	 * 
	 * @param id
	 *            The Module ID
	 * @param file
	 *            An existing filename
	 * @param cloudDatabase
	 *            The current CloudDatabase object
	 * @return A certain config object from the database, or null if there is none
	 */
	public Config read(int id, String file, CloudDatabase cloudDatabase) {
		// An empty Optional becomes null, so callers must null-check.
		Optional<Config> readLatestConfig = cloudDatabase.readLatestConfig(id, file);

		if (readLatestConfig.isPresent()) {
			return readLatestConfig.get();
		}

		return null;
	}

	public List<Config> readPageableHistory(int id, String filename, final int page, final int pageSize, CloudDatabase cloudDatabase) throws DatabaseException {
		return cloudDatabase.readPageableConfigHistory(id, filename, page, pageSize);
	}

	/**
	 * Resource File read from jar. Written to database. Only applied cloud modules;
	 * for ignored modules the file is copied to the config directory instead.
	 * @param moduleClass
	 * @param configTemplate
	 * @param moduleId
	 * @param moduleType
	 * @param database
	 * @param logger
	 * @throws ConfigUtilsException
	 */
	public void copyResourceFileToDatabase(Class<?> moduleClass, String configTemplate, String moduleId,
			String moduleType, CloudDatabase database, Logger logger) throws ConfigUtilsException {

		ResourceExtractor resourceExtractor = new ResourceExtractor(moduleClass);

		try {
			// A non-numeric moduleId throws NumberFormatException here, outside the inner try, so
			// it leaves the method unwrapped.
			Integer id = Integer.valueOf(moduleId);
			if (!ignoredCloudModules(id, database)) {
				try {
					if (database == null) {
						throw new ConfigUtilsException(this.getClass().getSimpleName()
								+ ": Unable to write extracted resource file " + configTemplate + " to database: database == null");
					}

					else if ("dqc_config_cloud.json".equals(configTemplate)) {
						DqcConfig config = database.readDqcConfig(id);
						if (config.getNodeTypes().isEmpty()) {
							String content = FileUtils.readFileToString(resourceExtractor.extractFileFromJar("/resources/config/dqc_config_cloud.json"), StandardCharsets.UTF_8);
							DqcNodes configFromTemplate = gson.fromJson(content, DqcNodes.class);

							config.setNodeTypes(configFromTemplate.getNodes());
						}
						database.writeDqcConfig(config);
					}

					else {
						Optional<Config> optional = database.readLatestConfig(id, configTemplate);

						// && binds before ||, so this runs when nothing is stored, or for
						// metaTemplate.json of any non-Sandbox module even when one is stored. For
						// example, a stored metaTemplate.json for "Sandbox" is left alone.
						if (!optional.isPresent() || configTemplate.equals("metaTemplate.json") && !moduleType.equals("Sandbox")) {

							// Skips only metaTemplate.json for the listed types. For example,
							// "SUS" lowercases to "sus" and is skipped, while its missing
							// graphs.json is still extracted.
							if(!configTemplate.equals("metaTemplate.json") || !modulesThatSaveMetaTemplate.contains(moduleType.toLowerCase())){
								File extractedFile = resourceExtractor.extractFileFromJar("/resources/config/" + configTemplate);

								String content = FileUtils.readFileToString(extractedFile, StandardCharsets.UTF_8);

								Config config = new Config();
								config.setFilename(configTemplate);
								config.setModuleId(moduleId);
								config.setContent(content);

								// Routes by template: metaTemplate.json to settings metas,
								// graphs.json to charts, anything else to a plain config write.
								if (configTemplate.equalsIgnoreCase("metaTemplate.json")) {
									saveSettingsMeta(config, moduleType, database);
								} else if (configTemplate.equalsIgnoreCase("graphs.json")) {
									saveCharts(config, moduleType, database);
								} else {
									database.writeConfig(id, config);
								}

							}
						}

						// An existing config.properties is written back unchanged
						else if (configTemplate.equals( "config.properties")) {
							database.writeConfig(id, optional.get());
						}
					}

				} catch (NumberFormatException e) {
					throw new ConfigUtilsException(this.getClass().getSimpleName() +
							": Failed to extract config file " + configTemplate + " from jar - Invalid Module ID: " + e.getMessage());
				} catch (DatabaseException e) {
					throw new ConfigUtilsException(this.getClass().getSimpleName()
							+ ": Unable to write extracted resource file " + configTemplate + " to database: " + e.getMessage());
				} catch (IOException e) {
					throw new ConfigUtilsException(this.getClass().getSimpleName()
							+ ": Unable to read extracted config file: " + configTemplate + " to String - " + e.getMessage());
				}
			}

			else {
				// Ignored module types keep the template as a file in the config directory rather
				// than in the database.
				resourceExtractor.copyResourceFileToConfigDir(configTemplate, moduleId);
			}

		} catch (ResourceExtractorException e) {
			// DEBUG-level extraction errors are only logged, so the method returns normally with
			// nothing written. Other levels are rethrown as ConfigUtilsException.
			if (e.getLevel().equals(ResourceExtractorException.Level.DEBUG)) {
				logger.debug(e.getMessage());
			} else {
				throw new ConfigUtilsException(this.getClass().getSimpleName()
						+ ": Unable to extract config file " + configTemplate + " from jar: " + e.getMessage());
			}
		}
	}


	/**
	 * The graphs JSON is parsed into Charts and stored. Sandbox modules also keep the raw file as
	 * a config row.
	 */
	private void saveCharts(Config config, String moduleType, CloudDatabase database) throws DatabaseException {
		database.saveCharts(Integer.valueOf(config.getModuleId()), gson.fromJson(config.getContent(), Charts.class));

		// Special handling for Sandbox
		if (moduleType.equalsIgnoreCase("Sandbox")) {
			database.writeConfig(Integer.valueOf(config.getModuleId()), config);
		}
	}

	private void saveSettingsMeta(Config config, String moduleType, CloudDatabase database) throws DatabaseException {
		// The template is a JSON array parsed into SettingTap entries. Sandbox also stores the raw
		// file, and that stored copy is why a later call skips re-extracting it.
		database.saveSettingMetas(Integer.valueOf(config.getModuleId()), Arrays.asList(gson.fromJson(config.getContent(), SettingTap[].class)));

		// Special handling for Sandbox
		if (moduleType.equalsIgnoreCase("Sandbox")) {
			database.writeConfig(Integer.valueOf(config.getModuleId()), config);
		}
	}



	public String[] listConfigNames(int id, CloudDatabase cloudDatabase) {
		List<String> configNames = cloudDatabase.listConfigNames(id);

		// A null list from the database becomes an empty array, so callers never receive null.
		if (configNames == null) {
			configNames = new ArrayList<String>();
		}

		return configNames.toArray(new String[configNames.size()]);
	}

	private boolean ignoredCloudModules(int moduleId, CloudDatabase cloudDatabase) {
		// A module without a descriptor counts as not ignored and takes the database path.
		Optional<Descriptor> module = descriptorUtils.read(moduleId, cloudDatabase);

		if (module.isPresent()) {
			String moduleType = module.get().getType();
			return  moduleType.equals("Commons") ||
					moduleType.equals("CloudDatabase") ||
					moduleType.equals("BlackboxModule");
		}

		return false;
	}
}
