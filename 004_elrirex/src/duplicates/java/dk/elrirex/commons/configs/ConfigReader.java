/*
 * Reads module configuration files from a CloudDatabase and seeds the database with template
 * configs extracted from a module's jar resources. copyResourceFileToDatabase is the main path. It
 * looks up the module's descriptor type. For Commons, CloudDatabase and BlackboxModule modules it
 * copies the template into the config directory. For all other modules it checks the stored
 * config, extracts the template when needed, and sends it to DQC, settings-meta, chart or plain
 * config storage. One Gson and one DescriptorUtils instance are shared by every call on a reader.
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

    private final DescriptorUtils descriptorUtils = new DescriptorUtils();
    private final Gson gson = new Gson();

    /**
     * Module types, matched against the lower-cased moduleType, for which metaTemplate.json is
     * neither extracted nor stored; copyResourceFileToDatabase returns before touching the jar.
     */
    public static final List<String> modulesThatSaveMetaTemplate = Arrays.asList("anitamoxdo", "carbon", "donitrogenmpc",
            "mixer", "sewerrtc", "standby", "sus");

    public Config read(int id, String file, CloudDatabase cloudDatabase) {
        Optional<Config> readLatestConfig = cloudDatabase.readLatestConfig(id, file);
        // Yields null instead of an empty Optional when no config exists, so callers must
        // null-check the result.
        return readLatestConfig.orElse(null);
    }

    public List<Config> readPageableHistory(int id, String filename, int page, int pageSize, CloudDatabase cloudDatabase)
            throws DatabaseException {
        return cloudDatabase.readPageableConfigHistory(id, filename, page, pageSize);
    }

    /**
     * Copy/Extract resource files into the database, or into the config dir for ignored cloud modules.
     *
     * @param configTemplate    The config file to copy.
     * @param moduleId          The module id of the module to have the config files copied to.
     * @param moduleType        The module type
     * @param logger            Parent logger (used for DEBUG information of extract config files)
     * @throws ConfigUtilsException When config extraction fails or fails to save file to database.
     */
    public void copyResourceFileToDatabase(Class<?> moduleClass, String configTemplate, String moduleId, String moduleType,
                                           CloudDatabase database, Logger logger)
            throws ConfigUtilsException {

        ResourceExtractor resourceExtractor = new ResourceExtractor(moduleClass);
        try {
            // This parse sits outside the inner try, so a non-numeric moduleId leaves the method
            // as a NumberFormatException rather than a ConfigUtilsException.
            Integer id = Integer.valueOf(moduleId);

            // When no descriptor is found for the id, the module counts as not ignored and takes
            // the database path.
            if (!ignoredCloudModules(id, database)) {
                try {
                    if (database == null) {
                        throw new ConfigUtilsException(getClass().getSimpleName() + ": Unable to write extracted resource file " + configTemplate + " to database: database == null");
                    }

                    // Special case: DQC Config
                    if ("dqc_config_cloud.json".equals(configTemplate)) {
                        // Import node types from resource template config
                        DqcConfig config = database.readDqcConfig(id);
                        // Template node types are imported only when the stored DQC config has
                        // none, so existing node types are kept. The config is written back in
                        // both cases.
                        if (config.getNodeTypes().isEmpty()) {
                            String content = FileUtils.readFileToString(resourceExtractor.extractFileFromJar("/resources/config/dqc_config_cloud.json"), StandardCharsets.UTF_8);
                            DqcNodes configFromTemplate = gson.fromJson(content, DqcNodes.class);
                            config.setNodeTypes(configFromTemplate.getNodes());
                        }
                        database.writeDqcConfig(config);
                    } else {

                        Optional<Config> optional = database.readLatestConfig(id, configTemplate);
                        // A template is extracted when no stored config exists. metaTemplate.json
                        // is also re-extracted on every call for every type except "Sandbox", even
                        // when a copy is already stored. For example, type "Mixer" with a stored
                        // meta template still enters this branch, but the check below lower-cases
                        // it to "mixer" and returns.
                        if (!optional.isPresent() || (configTemplate.equals("metaTemplate.json") && !moduleType.equals("Sandbox"))) {

                            if (configTemplate.equals("metaTemplate.json") && modulesThatSaveMetaTemplate.contains(moduleType.toLowerCase())) {
                                // Meta template is not stored for these modules
                                return;
                            }

                            File extractedFile = resourceExtractor.extractFileFromJar("/resources/config/" + configTemplate);
                            String content = FileUtils.readFileToString(extractedFile, StandardCharsets.UTF_8);

                            Config config = new Config();
                            config.setFilename(configTemplate);
                            config.setModuleId(moduleId);
                            config.setContent(content);

                            // Meta templates and chart files are parsed into typed objects and
                            // saved through their own database calls. Any other file is stored as
                            // a raw Config.
                            if (configTemplate.equalsIgnoreCase("metaTemplate.json")) {
                                saveSettingsMeta(config, moduleType, database);
                            } else if (configTemplate.equalsIgnoreCase("graphs.json")) {
                                saveCharts(config, moduleType, database);
                            } else {
                                database.writeConfig(id, config);
                            }

                        } else if (configTemplate.equals("config.properties")) {
                            // An already stored config.properties is written back unchanged
                            // instead of being replaced by the template.
                            database.writeConfig(id, optional.get()); // ensure config.properties is synced
                        }
                    }

                } catch (NumberFormatException e) {
                    throw new ConfigUtilsException(getClass().getSimpleName() + ": Failed to extract config file "
                            + configTemplate + " from jar - Invalid Module ID: " + e.getMessage());
                } catch (DatabaseException e) {
                    throw new ConfigUtilsException(getClass().getSimpleName() + ": Unable to write extracted resource file " + configTemplate + " to database: " + e.getMessage());
                } catch (IOException e) {
                    throw new ConfigUtilsException(getClass().getSimpleName()
                            + ": Unable to read extracted config file: " + configTemplate + " to String - " + e.getMessage());
                }
            } else {
                resourceExtractor.copyResourceFileToConfigDir(configTemplate, moduleId);
            }

        } catch (ResourceExtractorException e) {
            // DEBUG-level extractor failures are only logged, so the call still completes. Any
            // other level becomes a ConfigUtilsException. The logger is used only on this path.
            if (!e.getLevel().equals(ResourceExtractorException.Level.DEBUG)) {
                // Throw ERROR
                throw new ConfigUtilsException(getClass().getSimpleName() + ": Unable to extract config file " + configTemplate + " from jar: " + e.getMessage());
            } else {
                logger.debug(e.getMessage()); // Just print debug message
            }
        }
    }

    /**
     * Parses the file content as Charts and saves it under the module id taken back from the
     * Config. Only Sandbox modules also keep the raw file as a normal config entry.
     */
    private void saveCharts(Config config, String moduleType, CloudDatabase database) throws DatabaseException {
        database.saveCharts(Integer.valueOf(config.getModuleId()), gson.fromJson(config.getContent(), Charts.class));
        if (moduleType.equalsIgnoreCase("Sandbox")) {
            database.writeConfig(Integer.valueOf(config.getModuleId()), config);
        }
    }

    /**
     * Parses the content as a JSON array of SettingTap and saves it as a list. As with charts,
     * only Sandbox modules also keep the raw file.
     */
    private void saveSettingsMeta(Config config, String moduleType, CloudDatabase database) throws DatabaseException {
        database.saveSettingMetas(Integer.valueOf(config.getModuleId()),
                Arrays.asList(gson.fromJson(config.getContent(), SettingTap[].class)));
        if (moduleType.equalsIgnoreCase("Sandbox")) {
            database.writeConfig(Integer.valueOf(config.getModuleId()), config);
        }
    }

    public String[] listConfigNames(int id, CloudDatabase cloudDatabase) {
        List<String> configNames = cloudDatabase.listConfigNames(id);
        // A null list from the database is treated as empty, so callers always receive an array.
        if(configNames == null){
            configNames = new ArrayList<>();
        }
        return configNames.toArray(new String[0]);
    }

    /**
     * Returns true for module types whose configs are copied to the config dir instead of the database.
     */
    private boolean ignoredCloudModules(int moduleId, CloudDatabase cloudDatabase) {
        Optional<Descriptor> module = descriptorUtils.read(moduleId, cloudDatabase);
        if (module.isPresent()) {
            String moduleType = module.get().getType();
            return moduleType.equals("Commons") || moduleType.equals("CloudDatabase") || moduleType.equals("BlackboxModule");
        }
        return false;
    }

}
