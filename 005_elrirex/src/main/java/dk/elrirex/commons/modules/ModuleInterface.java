/*
 * Contract for a pluggable module. It covers a lifecycle of activation through a ModuleEvent and
 * termination, two paths for configuration changes (a map of changed services and a master
 * ConfigEvent), and saving and loading of persistence. It also covers status reporting and setter
 * injection of a logger, a ConfigurationAdmin and the platform services. The interface holds no
 * state, so each implementation keeps its own injected references.
 */
package dk.elrirex.commons.modules;

import ch.qos.logback.classic.Logger;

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
import dk.elrirex.api.StandardControlsService;
import dk.elrirex.api.StatusService;
import dk.elrirex.commons.persistence.Persistence;
import dk.elrirex.commons.status.StatusReporter;

import java.time.ZonedDateTime;
import java.util.Map;
import java.util.Set;

import org.osgi.service.cm.ConfigurationAdmin;

public interface ModuleInterface{

    void banner();

    /**
     * The event's getActivator gives the numeric id parsed from its topic, and getTime gives
     * whatever timestamp the sender set, which may be null.
     */
    void activateModule(ModuleEvent moduleEvent);

    void terminateModule();

    void configUpdated(Map<String, String> changedServices);

    void savePersistence();

    void loadPersistence(String key, String value, boolean defaultModuleList);

    Persistence getPersistence();

    void setConfigurationAdmin(ConfigurationAdmin configurationAdmin);

    void initializePersistence();

    void initializeIoList();

    void updateStatus(ZonedDateTime time, StatusService status, String source, Set<Integer> activeIds);

    void setStatusReporter(StatusReporter statusReporter);

    /**
     * The set methods from here on are injection points. An implementation can use a service only
     * after its setter has been called, because nothing here supplies a default.
     */
    void setLogger(Logger logger);

    void setCloudDatabase(CloudDatabase cloudDatabase);

    void setMathToolsService(MathToolsService mathToolsService);

    void setN2oTankEmissionService(N2oTankEmissionService n2oTankEmissionService);

    void setStandardControlsService(StandardControlsService standardControlsService);

    void setIssuesConfigService(IssuesConfigService issuesConfigService);

    void setFlowDistributionService(FlowDistributionService flowDistributionService);

    void setMetalService(MetalService metalService);

    void setCompensationService(CompensationService compensationService);
    void setMixerService(MixerService mixerService);
    void setRPredictionService(RPredictionService rPredictionService);

    void setRService(RService rService);
    void setSetPointCheckService(SetPointCheckService setPointCheckService);

    /**
     * The ConfigEvent carries typed configs, and any of them may be null when the sender did not
     * set it, so an implementation should check each one it reads.
     */
    void masterConfigUpdated(ConfigEvent configEvent);
}
