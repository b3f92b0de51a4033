/*
 * Runs a pluggable module implementation under OSGi: it hands platform services to the
 * implementation and feeds it configuration updates, activation events and termination. Descriptor
 * updates, event handling and deactivation all queue on one single-thread executor, so they run
 * one at a time in arrival order. activate builds the logger and queues modified, which copies
 * descriptor properties into config, loads persistence and config files, then calls configUpdated.
 * handleEvent dispatches by topic: an activation from a parent runs the module, saves persistence,
 * commits status on a separate thread and posts an activation under this module's own id for its
 * children. The firstTime flag stays set until the descriptor marks a config as loaded, and it
 * gates the one-time hooks and template copying.
 */
package dk.elrirex.commons.modules;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.CompensationService;
import dk.elrirex.api.FlowDistributionService;
import dk.elrirex.api.IssuesConfigService;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.api.MetalService;
import dk.elrirex.api.MixerService;
import dk.elrirex.api.N2oTankEmissionService;
import dk.elrirex.api.RPredictionService;
import dk.elrirex.api.RService;
import dk.elrirex.api.SetPointCheckService;
import dk.elrirex.api.SewerConfigService;
import dk.elrirex.api.StandardControlsService;
import dk.elrirex.api.StatusService;
import dk.elrirex.api.StatusService.StatusSource;
import dk.elrirex.api.VeoliaWeatherService;
import dk.elrirex.api.WeatherService;
import dk.elrirex.commons.autoconfig.ProductListDto;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.ConfigUtils;
import dk.elrirex.commons.configs.ConfigUtilsException;
import dk.elrirex.commons.configs.DqcConfig;
import dk.elrirex.commons.configs.DqcOnlineConfig;
import dk.elrirex.commons.descriptors.DescriptorUtilsException;
import dk.elrirex.commons.descriptors.ParentsUtils;
import dk.elrirex.commons.modules.dqc.DqcNodes;
import dk.elrirex.commons.status.StatusReporter;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.time.StopWatch;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;
import org.slf4j.LoggerFactory;

/**
 * Receives OSGi events through handleEvent; services arrive through the setters and the
 * implementation through setModuleImplementation.
 */
public abstract class BaseModule implements EventHandler {
    /**
     * Serializes product and DQC objects read from the cloud database into JSON text that
     * persistence can parse.
     */
    private final Gson gson = new Gson();

    protected String moduleId = "";
    protected String moduleName = "";
    protected String moduleType = "";
    /**
     * Ids of the modules whose activation events trigger this one; replaced on each descriptor
     * update, and empty when descriptor.parents cannot be parsed.
     */
    protected Set<Integer> moduleParents = new HashSet<>();

    protected final StatusReporter statusReporter = new StatusReporter();

    public final static String DEFAULT_CONFIG_TEMPLATE = "config.properties";
    /**
     * The topic suffix is the id of the module that activated, e.g. module 7 posts on this prefix
     * followed by "7".
     */
    public final static String ACTIVATION_TOPIC_PREFIX = "dk/elrirex/activations/";
    public final static String STARLAB_VALIDATE_TOPIC_PREFIX = "dk/elrirex/starlab/validate/";

    public final static String CONFIG_UPDATE_PREFIX = "dk/elrirex/configupdate/";
    /**
     * Has no trailing slash; handleEvent matches it as a prefix and then requires the topic to end
     * with moduleId.
     */
    public final static String PERSISTENCE_UPDATE = "dk/elrirex/persistenceupdate";
    public final static String SERVICE_UPDATE = "dk/elrirex/serviceupdate/";

    public final static String MODULE_PERSISTENCE = "module.persistence";

    public final static String GRAPHS_CONFIG = "graphs.json";
    public final static String MODULE_CONFIG = "config.json";
    public final static String META_CONFIG = "metaTemplate.json";

    private ModuleInterface module;
    /**
     * Stays empty and is attached to every activation event this module posts.
     */
    private final Map<String, String> eventProperties = new HashMap<>();
    @Getter
    private HashMap<String, String> config = new HashMap<>();
    /**
     * Resource file names copied to the cloud database by modified while firstTime is still set.
     */
    private final Set<String> configTemplates = new HashSet<>();

    private final SystemConfig systemConfig = SystemConfig.getInstance();

    /**
     * Queues modified, deactivate and handleEvent work, so a long activation delays any config
     * update or termination queued behind it.
     */
    private ExecutorService activateAndDeactivateExecutorService = Executors.newSingleThreadExecutor();

    /**
     * With the default true, activations more than one time step old are dropped until
     * dontSkipDelayedActivations is called.
     */
    private boolean skipDelayedActivations = true;

    protected Logger logger;

    @Getter
    private File configDir;

    private boolean firstTime = true;
    protected boolean bannerLogged = false;

    /**
     * Set in activate and cleared on the executor during deactivate; handleEvent checks it only
     * when an event arrives, so events already queued still run.
     */
    protected boolean moduleActive;

    /**
     * Module class simple names that also receive the config.properties template.
     */
    private Set<String> usesConfigProperties = new HashSet<>(Arrays.asList("Calendar", "Sandbox", "SewerRTC", "StormWaterMode", "Sus"));

    /*
     * EVENT ADMIN AND SERVICES
     */

    @Setter
    protected EventAdmin eventAdmin;
    @Setter
    protected CloudDatabase cloudDatabase;
    @Setter
    protected ConfigurationAdmin configurationAdmin;
    protected MathToolsService mathTools;
    protected N2oTankEmissionService n2oTankEmissionService;
    protected StandardControlsService standardControls;
    @Setter
    protected SewerConfigService sewerConfigService;
    @Setter
    protected IssuesConfigService issuesConfigService;
    @Setter
    protected WeatherService weatherService;
    @Setter
    protected VeoliaWeatherService veoliaWeatherService;
    @Setter
    protected RService rService;
    protected StatusService statusService;
    protected FlowDistributionService flowDistribution;
    protected MetalService metal;
    @Setter
    protected CompensationService compensation;
    @Setter
    protected MixerService mixerService;
    @Setter
    protected RPredictionService rPredictionService;
    @Setter
    protected SetPointCheckService setPointCheckService;

    /**
     * setFields hands over the logger and services as they are at call time, then persistence is
     * initialized before its logger is set. On first use, the persistence's config files are
     * registered as templates and the banner is logged.
     */
    public void setModuleImplementation(ModuleInterface module) {
        this.module = module;
        if (module != null) {
            setFields();
            module.initializePersistence();
            module.getPersistence().setLogger(logger);
            module.initializeIoList();

            if (firstTime) {
                firstTimeSetup();
            }
        }
    }


    /**
     * The logger name joins the lowercased class name and component.name, e.g. class "Sus" with
     * component "s1" gives "dk.elrirex.sus_s1".
     */
    public synchronized void activate(ComponentContext context, Map<String, Object> properties) {
        String moduleLogName = getClass().getSimpleName().toLowerCase();
        logger = (Logger)LoggerFactory.getLogger("dk.elrirex." + moduleLogName + "_" + context.getProperties().get("component.name"));
        statusReporter.setLogger(logger);
        moduleActive = true;
        Thread.currentThread().setName(getModuleSimpleName());

        // The name comes from the implementation class when one is set, otherwise from this class.
        if (usesConfigProperties.contains(getModuleSimpleName())) {
            configTemplates.add(DEFAULT_CONFIG_TEMPLATE);
        }
        // The no-argument hook runs before the descriptor work is queued, once the logger already
        // exists.
        prepareModuleImpl();
        modified(properties);
    }

    @SuppressWarnings("unchecked")
    public final void modified(Map<String, Object> properties) {
        activateAndDeactivateExecutorService.execute(() -> {
            if (properties != null && properties.containsKey("descriptor.id")) {
                config = new HashMap<>();
                for (Map.Entry<String, Object> entry : properties.entrySet()) {
                    config.put(entry.getKey(), entry.getValue().toString());
                }
                moduleId = config.get("descriptor.id");
                moduleName = config.get("descriptor.name");
                moduleType = config.get("descriptor.type");
                // Each module gets its own directory under the system config dir, e.g. id "42"
                // gives <configDir>/42, and mkdirs creates it if it is missing.
                configDir = new File(SystemConfig.getConfigDir(), moduleId);
                configDir.mkdirs();
                try {
                    moduleParents = (new ParentsUtils()).parentsString2Set(config.get("descriptor.parents"));
                } catch (DescriptorUtilsException e) {
                    logger.warn(e.getMessage());
                    logger.warn("Using empty parents as default");
                    moduleParents = new HashSet<>();
                }
                statusReporter.setModuleId(moduleId);

                // Runs the hooks before persistence is loaded, and may clear firstTime when the
                // descriptor carries a loaded flag.
                prepareModuleWithConfig(config);
                Thread.currentThread().setName(getModuleSimpleName());

                // A failed persistence load is reported under CONFIG_UPDATED and processing goes
                // on.
                try {
                    module.loadPersistence(moduleId, moduleType, false);
                    module.getPersistence().setLogger(logger);
                } catch (Exception e) {
                    statusReporter.report(StatusSource.CONFIG_UPDATED, 1, "Error updating configuration", e);
                }
                // Must follow loadPersistence, because it reads the freshly loaded persistence's
                // configFileMap.
                loadOrUpdateConfigs();

                try {
                    module.configUpdated(config);
                } catch (Exception e) {
                    statusReporter.report(StatusSource.CONFIG_UPDATED, 1, "Error updating configuration", e);
                }
                // Commits once, after both steps, so it includes any error reported above.
                if (statusService != null) {
                    statusService.commitStatus(moduleId, moduleType, StatusSource.CONFIG_UPDATED);
                }

                ConfigUtils configUtils = new ConfigUtils();
                // firstTime is read after prepareModuleWithConfig, so templates are copied only
                // when the descriptor held neither loaded key.
                if (firstTime) {
                    for (String configTemplate : configTemplates) {
                        try {
                            configUtils.copyResourceFileToDatabase(module.getClass(), configTemplate, moduleId, moduleType, cloudDatabase, logger);
                        } catch (ConfigUtilsException e) {
                            // A copy failure is logged at info and the next template is tried.
                            logger.info(e.getMessage());
                        }
                    }
                }
                logger.info("Configuration update: " + config);


            }
        });
    }

    /**
     * Queues termination behind any pending work and waits up to 10 seconds. Because the latch
     * counts down in finally, the wait ends even when terminateModule throws, but if the queue is
     * busy longer, deactivate returns before termination has run. Does nothing when inactive or
     * without an implementation.
     */
    public synchronized void deactivate() {
        if (moduleActive && module != null) {
            CountDownLatch waitForTerminateLatch = new CountDownLatch(1);
            activateAndDeactivateExecutorService.execute(() -> {
                moduleActive = false;
                if (module != null) {
                    Thread.currentThread().setName(getModuleSimpleName());
                    try {
                        module.terminateModule();
                    } catch (Exception e) {
                        statusReporter.report(StatusSource.TERMINATE, 1, "Error terminating module", e);
                    } finally {
                        waitForTerminateLatch.countDown();
                    }
                    if (statusService != null) {
                        statusService.commitStatus(moduleId, moduleType, StatusSource.TERMINATE);
                    }
                    // The termination log is skipped when the implementation's toString contains
                    // "CloudDatabase".
                    if (!module.toString().contains("CloudDatabase")) {
                        logger.info("Module terminated {}", logger.getName());
                    }
                }
            });
            try {
                waitForTerminateLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException E) {
                logger.warn("Error deactivating module", E);
            }
        }
    }

    /**
     * Names go into a set, so adding the same template twice keeps a single copy.
     */
    public void addConfigTemplate(String configTemplate) {
        configTemplates.add(configTemplate);
    }

    /**
     * Called from activate before the descriptor configuration has been (re)loaded.
     * The logger is already available for transfer to the ModuleInterface object.
     */
    public void prepareModuleImpl() {
    }

    /**
     * Called with the descriptor configuration while the firstTime flag is still set.
     *
     * @param config config
     */
    public void prepareModuleImpl(HashMap<String, String> config) {
    }

    /**
     * Called with the descriptor configuration each time it is (re)loaded.
     *
     * @param config config
     * @param firstTime is first time
     */
    public void prepareModuleImpl(HashMap<String, String> config, boolean firstTime) {
    }


    /**
     * The one-argument hook runs only while firstTime is set, then the two-argument hook always
     * runs with the current flag. The flag clears only after both hooks, so this call's hooks
     * still see true.
     */
    protected void prepareModuleWithConfig(HashMap<String, String> config) {
        if (firstTime) {
            prepareModuleImpl(config);
        }
        prepareModuleImpl(config, firstTime);
        if (config.containsKey("config.properties.loaded") || config.containsKey("config.json.loaded")) {
            firstTime = false;
        }
    }

    /**
     * Passes fifteen values, copied at call time; a service set on this object later reaches the
     * implementation only if setFields runs again.
     */
    public void setFields() {
        module.setLogger(logger);
        module.setStatusReporter(statusReporter);
        module.setConfigurationAdmin(configurationAdmin);
        module.setCloudDatabase(cloudDatabase);
        module.setIssuesConfigService(issuesConfigService);
        module.setMathToolsService(mathTools);
        module.setN2oTankEmissionService(n2oTankEmissionService);
        module.setStandardControlsService(standardControls);
        module.setFlowDistributionService(flowDistribution);
        module.setMetalService(metal);
        module.setCompensationService(compensation);
        module.setMixerService(mixerService);
        module.setRPredictionService(rPredictionService);
        module.setRService(rService);
        module.setSetPointCheckService(setPointCheckService);
    }

    /**
     * First time setup :
     * Registers the files of the persistence's configFileMap as config templates
     * and logs the module banner once.
     */
    protected void firstTimeSetup() {
        // Every key of the persistence's configFileMap becomes a template, so those files are also
        // copied to the cloud database on first configuration.
        Set<String> configFileMap = module.getPersistence().getConfigFileMap().keySet();
        if (!configFileMap.isEmpty()) {
            for (String configFileName : configFileMap) {
                addConfigTemplate(configFileName);
            }
        }
        // The banner is logged once per instance, even if setModuleImplementation is called again.
        if (!bannerLogged) {
            module.banner();
            bannerLogged = true;
        }
        logger.debug("Module banner");
    }

    public void dontSkipDelayedActivations() {
        skipDelayedActivations = false;
    }

    /**
     * Events that arrive while inactive are dropped. Others queue and dispatch on the first
     * matching prefix, and unmatched topics do nothing.
     */
    public void handleEvent(final Event event) {
        if (moduleActive) {
            activateAndDeactivateExecutorService.execute(() -> {
                Thread.currentThread().setName(getModuleSimpleName());
                String topic = event.getTopic();
                if (topic.startsWith(ACTIVATION_TOPIC_PREFIX)) {
                    ModuleEvent moduleEvent = (ModuleEvent) event;
                    logger.debug("Received event: {}", moduleEvent);

                    // The suffix is parsed for the log line below, e.g. a topic ending in "7"
                    // gives 7.
                    int activator = Integer.parseInt(topic.replaceFirst(ACTIVATION_TOPIC_PREFIX, ""));
                    if (moduleParents.contains(moduleEvent.getActivator())) {
                        // For example, with a 5-minute interval, an event stamped 10:05 and
                        // received at 10:12 is reported and skipped.
                        if (skipDelayedActivations && moreThanATimeStepBehind(moduleEvent)) {
                            statusReporter.report(StatusSource.ACTIVATE, 1, "Skipping delayed activation with time stamp: " + moduleEvent.getTime(), null);
                            return;
                        }

                        logger.info("Module activated by id: " + activator + " [" + moduleEvent.getTime() + "]");

                        // Cleared first, so the status reflects only this activation.
                        statusReporter.clearControlLevelStatus();

                        // Persistence is saved only when activateModule returns normally. An Error
                        // is wrapped, so the reporter always receives an Exception.
                        try {
                            StopWatch stopWatch = StopWatch.createStarted();
                            module.activateModule(moduleEvent);
                            module.savePersistence();
                            logger.info("Module completed activation in {} millis", stopWatch.getTime());
                        } catch (Error e) {
                            statusReporter.report(StatusSource.ACTIVATE, 1, "Error activating module", new RuntimeException(e));
                        } catch (Exception e) {
                            statusReporter.report(StatusSource.ACTIVATE, 1, "Error activating module", e);
                        }

                        // Status commit and child activation happen whether or not the module ran
                        // without error, and the children get the same timestamp.
                        updateStatusInNonBlockingThread(moduleEvent.getTime());

                        activateChildren(moduleEvent);
                    }
                } else if (topic.startsWith(CONFIG_UPDATE_PREFIX)) {
                    try {
                        module.masterConfigUpdated((ConfigEvent) event);
                    } catch (Exception e) {
                        statusReporter.report(StatusSource.ACTIVATE, 1, "Error updating master config", e);
                    }
                } else if (topic.startsWith(PERSISTENCE_UPDATE)) {
                    // Reloads with the update flag true only when the topic ends with this
                    // module's id.
                    if (topic.endsWith(moduleId)) {
                        module.loadPersistence(moduleId, moduleType, true);
                    }
                } else if (topic.startsWith(STARLAB_VALIDATE_TOPIC_PREFIX)) {
                    // Validation runs the module without the parent check, delay skip, persistence
                    // save, status commit or child activation.
                    try {
                        ModuleEvent moduleEvent = (ModuleEvent) event;
                        statusReporter.clearControlLevelStatus();
                        module.activateModule(moduleEvent);
                    } catch (Exception e) {
                        statusReporter.report(StatusSource.ACTIVATE, 1, "Error activating module", e);
                    }
                } else if (topic.startsWith(SERVICE_UPDATE)) {
                    // The empty-valued key stays in config until the next descriptor update
                    // replaces the map.
                    config.put("serviceUpdate", "");

                    try {
                        module.configUpdated(config);
                    } catch (Exception e) {
                        logger.warn("Exception: {} trying to update config: {} for module: {} ", e.getMessage(), config, module);
                    }
                }

            });
        }
    }

    /**
     * True when now minus the interval in milliseconds is after the event time. With 300000 ms and
     * now at 10:12, an event at 10:05 is behind (10:07 is after 10:05), but one at 10:08 is not.
     */
    protected boolean moreThanATimeStepBehind(ModuleEvent moduleEvent) {
        Long timeStep = systemConfig.getTimeInterval();
        ZonedDateTime activationTime = moduleEvent.getTime();
        ZonedDateTime nowTime = SystemConfig.getSystemZonedDateTime();
        return nowTime.minus(timeStep, ChronoUnit.MILLIS).isAfter(activationTime);
    }

    /**
     * A fresh thread keeps status reporting off the executor, so commits from consecutive
     * activations may overlap or finish out of order.
     */
    private void updateStatusInNonBlockingThread(ZonedDateTime time) {
        new Thread(() -> {
            if (statusService != null) {
                statusService.commitStatus(moduleId, moduleType, StatusSource.ACTIVATE);
                statusService.commitData(moduleId);
                module.updateStatus(time, statusService, moduleType, moduleParents);
            } else {
                logger.warn("Status service was null. No status will be reported.");
            }
        }).start();
    }

    /**
     * The new event takes this module's id as its topic suffix and copies the trigger's time, so
     * the whole chain shares one timestamp. postEvent delivers it asynchronously.
     */
    protected void activateChildren(ModuleEvent moduleEventOld) {
        logger.debug("Sending activation event");
        ModuleEvent moduleEvent = new ModuleEvent(ACTIVATION_TOPIC_PREFIX + moduleId, eventProperties);
        moduleEvent.setTime(moduleEventOld.getTime());
        eventAdmin.postEvent(moduleEvent);
    }

    private String getModuleSimpleName() {
        if (module != null) {
            return module.getClass().getSimpleName();
        }
        return getClass().getSimpleName();
    }

    /**
     * configFileMap maps each file name to whether it has been parsed, and it is changed in place,
     * so that state lasts across calls. The file named by meta.update.file is reloaded first, with
     * its current flag as "updating". Every file still false is then loaded. For example,
     * {a.json:true, b.json:false} with a.json updated reloads a as an update, loads b fresh, and
     * leaves both true. Flags become true even when loadConfig fails, because it catches its own
     * errors.
     */
    protected void loadOrUpdateConfigs() {
        Map<String, Boolean> configFileMap = module.getPersistence().getConfigFileMap();
        if (!configFileMap.isEmpty()) {
            String updatedFileName = config.get("meta.update.file");

            //reload the updated file if it is in configFileMap
            if (configFileMap.containsKey(updatedFileName)) {
                File configFile = new File(getConfigDir(), updatedFileName);
                boolean updating = configFileMap.get(updatedFileName);
                loadConfig(configFile, updating);
                configFileMap.put(updatedFileName, true);
            }

            //load all other config files not parsed
            for (String fileName : configFileMap.keySet()) {
                File configFile = new File(getConfigDir(), fileName);
                if (!configFileMap.get(fileName)) {
                    loadConfig(configFile, false);
                    configFileMap.put(fileName, true);
                }
            }
        }
    }

    /**
     * Files in the module's own directory are named bare, and others become "parent/name". Three
     * names are built from cloud database reads instead of files, and the rest go through
     * ConfigUtils.read. Any exception is logged as a warning and not rethrown.
     */
    protected void loadConfig(File configFile, boolean updating) {
        ConfigUtils configUtils = new ConfigUtils();
        String logText = updating ? "updated" : "loaded";
        try {
            String filename;
            if (configFile.getParentFile().getName().equals(moduleId)) { //avoid double filename prefix
                filename = configFile.getName();
            } else {
                filename = configFile.getParentFile().getName() + "/" + configFile.getName();
            }

            if ("products.json".equals(filename)) {
                ProductListDto products = cloudDatabase.readProductList();
                Config configForUpdate = new Config(filename, gson.toJson(products));
                configForUpdate.setModuleId(moduleId);
                module.getPersistence().parse(configForUpdate);
                logger.info("{} has been {}", filename, logText);
                return;
            }

            if ("dqc_config_cloud.json".equals(filename)) {
                // moduleId must parse as an integer, as in the generic read below.
                DqcConfig config = cloudDatabase.readDqcConfig(Integer.parseInt(moduleId));
                Config configForUpdate = new Config(filename, gson.toJson(new DqcNodes(config.getNodeTypes())));
                configForUpdate.setModuleId(moduleId);
                module.getPersistence().parse(configForUpdate);
                logger.info("{} has been {}", filename, logText);
                return;
            }

            // Checks the simple name of this subclass, not of the implementation.
            if ("config.json".equals(filename) && getClass().getSimpleName().equals("Dqc")) {
                DqcOnlineConfig config = cloudDatabase.readDqcOnlineConfig(Integer.parseInt(moduleId));
                Config configForUpdate = new Config(filename, gson.toJson(config.getOfflineLocationSpecs()));
                configForUpdate.setModuleId(moduleId);
                module.getPersistence().parse(configForUpdate);
                logger.info("{} has been {}", filename, logText);
                return;
            }

            Config configForUpdate = configUtils.read(Integer.parseInt(moduleId), filename, cloudDatabase);
            // A null result is skipped without a log line.
            if (configForUpdate != null) {
                module.getPersistence().parse(configForUpdate);
                loadAdditionalConfigs(filename);
                logger.info("{} has been {}", configForUpdate.getFilename(), logText);
            }

        } catch (Exception e) {
            logger.warn("Failed to parse " + configFile.getName() + ". Config has not been " + logText + " ", e);
        }
    }

    protected void loadAdditionalConfigs(String filename) {
        // The match ignores case; the parsed charts are reported and committed at once.
        if (GRAPHS_CONFIG.equalsIgnoreCase(filename)) {
            statusReporter.reportAndCommit(module.getPersistence().getCharts());
        }
    }

    /**
     * The reporter needs the same service so that its reports reach it.
     */
    public void setStatusService(StatusService statusService) {
        this.statusService = statusService;
        statusReporter.setStatusService(statusService);
    }

    public void setMathToolsService(MathToolsService mathTools) {
        this.mathTools = mathTools;
    }

    public void setN2oTankEmissionService(N2oTankEmissionService n2oTankEmissionService) {
        this.n2oTankEmissionService = n2oTankEmissionService;
    }

    public void setStandardControlsService(StandardControlsService standardControls) {
        this.standardControls = standardControls;
    }

    public void setFlowDistributionService(FlowDistributionService flowDistribution) {
        this.flowDistribution = flowDistribution;
    }

    public void setMetalService (MetalService metal){
        this.metal = metal;
    }
}
