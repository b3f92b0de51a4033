/*
 * Sets a state machine for a unit and runs phase logic against named thresholds, both through a
 * PhasePersistence; run returns a list of integers.
 */
package dk.elrirex.api;

import dk.elrirex.commons.persistence.PhasePersistence;

import java.util.List;
import java.util.Map;

public interface PhaseService {
	void setStateMachine(String unit, PhasePersistence persistence);

	List<Integer> run(Map<String, Double> thresholds, String timeStampName, String name, PhasePersistence persistence);
}
