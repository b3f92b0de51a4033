/*
 * Registers a regulator together with its setpoints as a watchdog, and checks the registered
 * watchdogs at a given time.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.List;

public interface SetPointCheckService {
	void registerWatchDogWithSetpoints(LocationSpec regulator, List<LocationSpec> setpoints);

	void checkRegisteredWatchDogs(final ZonedDateTime now);
}
