/*
 * Holds activity time counters and line persistence objects in two maps keyed by prefix, and turns
 * the parameter module from its config parser into mixer parameter objects. Each read method
 * fetches the module from the parser. It then looks up either the "GENERAL" key or a
 * prefix-derived key in the module's parameter map. When the module or the key is absent, it falls
 * back to a default-constructed object. The constructor builds the parser and loads its module
 * configs, so the parser is ready before any read call.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.modules.parameter.ParameterModule;
import dk.elrirex.commons.persistence.BaseConfigParser;
import dk.elrirex.commons.persistence.Persistence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixerPersistence extends Persistence {
        
    /**
     * Keyed by prefix: adding again under the same prefix replaces the earlier counter, and an
     * unknown prefix returns null.
     */
    private Map<String, ActivityTimeCounter> activityTimeCounters = new HashMap<>();

    /**
     * Same keying as the counters: a duplicate prefix overwrites, and a lookup of an unknown
     * prefix returns null.
     */
    private final Map<String, MixerLinePersistence> lines = new HashMap<>();

    /**
     * The parser must be assigned here because every read method calls parser.getParameters()
     * without checking the parser for null.
     */
    public MixerPersistence() {
        this.parser = new BaseConfigParser();
        this.parser.addModuleConfigs();
    }

    public void addActivityTimeCounter(String prefix, ActivityTimeCounter activityTimeCounter) {
        this.activityTimeCounters.put(prefix, activityTimeCounter);
    }

    public ActivityTimeCounter getActivityTimeCounter(String prefix) {
        return this.activityTimeCounters.get(prefix);
    }

    public void addLine(String prefix, MixerLinePersistence persistence) {
        this.lines.put(prefix, persistence);
    }

    public MixerLinePersistence getLine(String prefix) {
        return this.lines.get(prefix);
    }
    
    public MixerParameters readGeneralParameters() {
        final ParameterModule parameterModule = parser.getParameters();
        // A null module returns defaults silently; only a missing map or key reaches the warning
        // below.
        if (parameterModule == null) {
            return new MixerParameters();
        }
        
        if (parameterModule.getModuleParameters() != null && parameterModule.getModuleParameters().containsKey("GENERAL")) {
            // The raw List cast passes the entry unchecked; a value that is not a List fails here
            // with a ClassCastException.
            return new MixerParameters((List) parameterModule.getModuleParameters().get("GENERAL"));
        }
        
        logger.warn("Error parsing general parameters");
        return new MixerParameters();
    }

    /**
     * Uses the same lookup as readGeneralParameters, but both fallbacks still pass the caller's
     * two defaults, so they apply whether the module or the key is missing.
     */
    public MixerGeneralParameters readAdditionalGeneralParameters(
            double firstFlushDefaultValue, double mixingWithoutSusDefaultValue) {
        final ParameterModule parameterModule = parser.getParameters();
        if (parameterModule == null) {
            return new MixerGeneralParameters(firstFlushDefaultValue, mixingWithoutSusDefaultValue);
        }
        
        if (parameterModule.getModuleParameters() != null && parameterModule.getModuleParameters().containsKey("GENERAL")) {
            return new MixerGeneralParameters((List) parameterModule.getModuleParameters().get("GENERAL"),
                    firstFlushDefaultValue, mixingWithoutSusDefaultValue);
        }
        
        logger.warn("Error parsing general parameters");
        return new MixerGeneralParameters(firstFlushDefaultValue, mixingWithoutSusDefaultValue);
    }

    public MixerParameters getParameters(String prefix) {
        final ParameterModule parameterModule = parser.getParameters();
        if (parameterModule == null) {
            return new MixerParameters();
        }
        
        if (parameterModule.getModuleParameters() != null) {
            // The exact prefix wins when both keys exist; only if it is absent is "BIOLOGY " +
            // prefix tried, e.g. prefix "L1" then looks up "BIOLOGY L1".
            if (parameterModule.getModuleParameters().containsKey(prefix)) {
                return new MixerParameters((List) parameterModule.getModuleParameters().get(prefix));
            } else if (parameterModule.getModuleParameters().containsKey("BIOLOGY " + prefix)) {
                return new MixerParameters((List) parameterModule.getModuleParameters().get("BIOLOGY " + prefix));
            }
        }
        
        // Also reached when the parameter map itself is null.
        logger.warn("Error parsing line parameters for {}", prefix);
        return new MixerParameters();
    }
}
