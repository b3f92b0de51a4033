/*
 * Runs a prediction at a given time from an R template, window size, build value, type and flags,
 * using a persistence object.
 */
package dk.elrirex.api;

import dk.elrirex.commons.rpredictionservice.RPredictionPersistence;

import java.time.ZonedDateTime;

public interface RPredictionService {

	void run(ZonedDateTime now, double windowSize, double build, String rTemplate, String type, boolean mux, double mc,
			RPredictionPersistence persistence);
}
