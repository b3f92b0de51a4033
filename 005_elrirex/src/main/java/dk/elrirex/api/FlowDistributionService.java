/*
 * Distributes an inflow location across indicators keyed by name at a given time. It also takes a
 * TSS concentration output location, general parameters and a warm-up information string.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.flowdistribution.FlowDistributionGeneralParameters;
import dk.elrirex.commons.flowdistribution.FlowDistributionIndicator;

import java.time.ZonedDateTime;
import java.util.Map;

public interface FlowDistributionService {
	void distributeFlow(ZonedDateTime now, LocationSpec qin, Map<String, FlowDistributionIndicator> indicators,
			LocationSpec tssConcOutput, FlowDistributionGeneralParameters generalParameters, String warmUpInfo);

}
