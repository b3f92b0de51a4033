/*
 * Contract for a unit that runs and validates at a given time and reports its access, visibility
 * and tags.
 */
package dk.elrirex.api;

import java.time.ZonedDateTime;
import java.util.Set;

public interface StarLab {

	void run(final ZonedDateTime now, final String logging);

	String validate(final ZonedDateTime now, final String logging);

	String getAccess();

	String getVisibility();

	Set<String> getTags();

}
