/*
 * Declares the standard controls calculation. It takes enable inputs or ids, settings and the
 * current time, and the first two methods also take a persistence object.
 */
package dk.elrirex.api;

import dk.elrirex.commons.persistence.StandardControlsPersistence;

import java.time.ZonedDateTime;
import java.util.List;

public interface StandardControlsService {
	void calculate(List<String> enableInputs, List<String> settings, ZonedDateTime now,
			StandardControlsPersistence persistence);

	/**
	 * Has the same parameters as the first calculate; only the name marks it as the variant that
	 * does not save.
	 */
	void calculateWithoutSaving(List<String> enableInputs, List<String> settings, ZonedDateTime now,
			StandardControlsPersistence persistence);

	/**
	 * This overload takes ids instead of enable inputs and takes no persistence argument.
	 */
	void calculate(List<String> ids, List<String> settings, ZonedDateTime now);
}
