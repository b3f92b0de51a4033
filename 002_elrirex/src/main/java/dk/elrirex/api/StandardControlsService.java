package dk.elrirex.api;

import dk.elrirex.commons.persistence.StandardControlsPersistence;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * Service for running standard controls modules.
 */
public interface StandardControlsService {

	/**
	 * Runs the selected standard control modules and stores the results.
	 * @param selectedSites, sites to run standard control modules on - format (<tenant>.<site>)
	 * @param selectedModules, standard control modules to run
	 * @param aggregateTime, time to run the control
	 * @param persistence, which persistence handler to store data with
	 */
	public void calculate(final List<String> selectedSites, final List<String> selectedModules,
		final ZonedDateTime aggregateTime, final StandardControlsPersistence persistence);
	
	/**
	 * Runs the selected standard control modules with an added amount to the I part.
	 * @param selectedSites, sites to run standard control modules on - format (<tenant>.<site>)
	 * @param selectedModules, standard control modules to run
	 * @param selectedTime, time to run the control
	 * @param persistence, which persistence handler to store data with
	 * @param iParticipationDelta, the amount to give to the I part
	 */
	public void calculateWithAddedIPart(final List<String> selectedSites, final List<String> selectedModules,
		final ZonedDateTime selectedTime, final StandardControlsPersistence persistence, final double iParticipationDelta);
	
	/**
	 * Runs the selected standard control modules without saving the results.
	 * @param selectedSites, sites to run standard control modules on - format (<tenant>.<site>)
	 * @param selectedModules, standard control modules to run
	 * @param selectedTime, time to run the control
	 * @param persistence, which persistence handler to use
	 */
	public void calculateWithoutSaving(final List<String> selectedSites, final List<String> selectedModules,
		final ZonedDateTime selectedTime, final StandardControlsPersistence persistence);
	
	/**
	 * This version of the calculate method runs the standard controls modules with the default persistence.
	 * @param selectedSites, sites to run standard control modules on - format (<tenant>.<site>)
	 * @param selectedModules, standard control modules to run
	 * @param roundedNowUTC, time to run the control
	 */
	public void calculate(final List<String> selectedSites, final List<String> selectedModules, final ZonedDateTime roundedNowUTC);
}
