/*
 * Checks a heartbeat against low and high bounds, and builds a DQC response for data using a cloud
 * database.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.DqcResponse;

public interface DqcService {
	boolean checkHeartbeat(Double low, Double high);

	DqcResponse getDqcResponse(Data data, CloudDatabase cloudDatabase);
}
