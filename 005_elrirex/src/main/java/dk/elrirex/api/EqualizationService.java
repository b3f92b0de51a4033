/*
 * Runs equalization over a list of tags at a given time. It uses a cloud database, math tools,
 * parameters keyed by name, a persister, a high limit, and a file name with row and column.
 */
package dk.elrirex.api;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.sewer.EqualizationParameters;
import dk.elrirex.commons.sewer.EqualizationPersistence;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

public interface EqualizationService {
	void runEqualization(List<String> tagsList, Logger log, CloudDatabase cloudDatabase, MathToolsService mathToolsService,
			ZonedDateTime now, Map<String, EqualizationParameters> params, EqualizationPersistence eqPersister,
			double highlimit, String fileName, Integer row, Integer col);
}
