package dk.elrirex.commons.cloud.controllevel;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.DriverItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Every query recomputes from allControlLevels, which holds both active and inactive levels, so
 * list changes show on the next call.
 */
public class BaseControlLevels {
	protected List<ControlLevel> allControlLevels = new ArrayList<>();

	/**
	 * Takes in the unit's current control level and places it on the sorted list of 
	 * all active control level ids (0 first, followed by the other ids in descending order).
	 * 
	 * @param currentLevel - A int representing the unit's current control level
	 * @return - An int of the location in the list where the currentLevel is found
	 * but returns a -1 if not found.
	 */
	public int placeCurrentLevelOnListOfActiveIds(int currentLevel) {
		// Example: active ids {0,1,2,3} give [0,3,2,1], so currentLevel 2 returns index 1.
		List<Integer> activeIds = getSortedListOfActiveIds();

		for(int i = 0; i < activeIds.size(); i++) {
			if(currentLevel == activeIds.get(i)) {
				return i;
			}
		}
		// Reached when currentLevel is inactive or not present at all.
		return -1;
	}

	/**
	 * Filters all control levels to find only the active ones.
	 * @return A List of all active control levels
	 */
	public List<ControlLevel> getActiveControlLevels() {
		// The result is a new list, so adding to or removing from it leaves allControlLevels
		// unchanged.
		return allControlLevels.stream()
				.filter(c -> c.isActive())
				.collect(Collectors.toList());
	}

	/**
	 * Creates a sorted list of unique active control level ids, with 0 first
	 * (if active) followed by the other ids in descending order.
	 * 
	 * @return A List of all unique active control id levels.
	 */
	public List<Integer> getSortedListOfActiveIds() {
		List<ControlLevel> activeControlLevels = getActiveControlLevels();
		// First take all the active levels and map them to their Ids,
		// then call distinct to filter out multiple instances of the same id,
		// then sort it and finally collect it as a list.
		// Note: We're sorting in reverse so that higher ids come first in the list
		List<Integer> activeControlInts = activeControlLevels.stream()
				.map(c -> c.getId())
				.distinct()
				.sorted(Collections.reverseOrder())
				.collect(Collectors.toList());

		// Final check
		// If the last number in the list of active levels is "0", move it to the front
		if(!activeControlInts.isEmpty() && activeControlInts.get(activeControlInts.size() - 1) == 0) {
			// remove(int) removes by index here, not by the Integer value.
			activeControlInts.remove(activeControlInts.size() - 1);
			activeControlInts.add(0, 0);
		}

		return activeControlInts;
	}

	/**
	 * Gives the number of unique active ids minus one.
	 * Example: If there are 5 active ids (0,1,2,3,4), this method will return 4.
	 * @return - The number of active ids minus one.
	 */
	public int getNumberOfActiveIds() {
		// With no active ids this returns -1.
		return getSortedListOfActiveIds().size() - 1;
	}

	/**
	 * True when at least one driver item at the SCADAWD location for this unit, sub-unit and
	 * module is expected. False when none match.
	 */
	protected boolean isWDGood(Set<DriverItem> driverItems, UnitOperationEnum unitOps, String subUnitOps, String moduleName) {
		LocationSpec wd = new LocationSpec(unitOps, subUnitOps, TypeEnum.SCADAWD.toString(), moduleName);
		return driverItems.stream()
				.filter(item -> item.getLocationSpec().equals(wd))
				.anyMatch(DriverItem::isExpected);
	}
}
