/*
 * Computes mixer results as a string-to-string map from mixer configuration.
 */
package dk.elrirex.api;

import dk.elrirex.commons.mixerservice.MixerServiceConfigData;

import java.util.Map;

public interface MixerService {
	Map<String, String> calculateMixers(MixerServiceConfigData serviceConfigData);
}
