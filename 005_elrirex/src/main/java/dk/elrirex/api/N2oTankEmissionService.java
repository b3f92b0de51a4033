/*
 * Computes tank emission from data points keyed by name and returns data keyed by name. It takes
 * the method used, parameters, a turned-off flag, and inputs for instant and average methods.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;

import java.time.ZonedDateTime;
import java.util.Map;

public interface N2oTankEmissionService {
	Map<String, Data> emissionTank(Map<String, Data> dataPoints, String id, String assign, String methodUsed,
			Map<String, Double> parameters, boolean turnedOff, boolean incaseAssignIsMissing, ZonedDateTime logTime,
			Map<String, Double> incaseInstantMethod, double[][] incaseAverageMethod);
}
