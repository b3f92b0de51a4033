/*
 * Declares one operation that runs equalization for the requested channels. The caller passes in
 * every collaborator, a parameter map keyed by string, and the tuning values and limits.
 */
package dk.elrirex.api;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.sewer.EqualizationParameters;
import dk.elrirex.commons.sewer.EqualizationPersistence;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

/**
 * Interface for running equalization actions
 */
public interface EqualizationService {

    /**
     * Returns nothing, so results can only leave through the passed database, persistence object
     * or logger. pumpByPassProtection and maxPumpRuntime are boxed Integers and can therefore
     * arrive as null.
     */
    public void runEqualization(List<String> requestedChannels, Logger debug, CloudDatabase db, MathToolsService tools,
                                ZonedDateTime startTime, Map<String, EqualizationParameters> parameterMap, EqualizationPersistence parameters,
                                double alpha, String optimizationMode, Integer pumpByPassProtection, Integer maxPumpRuntime, EnergyPriceService energyPriceService);
}
