/*
 * Initializes and runs Sewerflex using a logger, a cloud database, the current time, general
 * parameters and a list of per-item parameters. Initialization also takes a map of location spec
 * strings, and one run overload adds a location prefix. isConnectionsEstablished reports the
 * connection state as a boolean.
 */
package dk.elrirex.api;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.sewer.SewerflexGeneralParameters;
import dk.elrirex.commons.sewer.SewerflexParameters;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

public interface SewerflexService {
	void initializeSewerflex(Map<String, String> locationSpecStrList, Logger log, CloudDatabase cloudDatabase,
			ZonedDateTime now, SewerflexGeneralParameters params, List<SewerflexParameters> paramsList);

	void runSewerflex(Logger log, CloudDatabase cloudDatabase, ZonedDateTime now, SewerflexGeneralParameters params,
			List<SewerflexParameters> paramsList);

	void runSewerflex(Logger log, CloudDatabase cloudDatabase, ZonedDateTime now, SewerflexGeneralParameters params,
			List<SewerflexParameters> paramsList, String locationPrefix);

	boolean isConnectionsEstablished();
}
