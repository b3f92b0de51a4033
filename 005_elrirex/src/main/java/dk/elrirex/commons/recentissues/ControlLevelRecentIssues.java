/*
 * Checks whether the number of active ids matches the current control level and raises a
 * "ControlLevel" event when they have disagreed too often. Each call stores 1 for a mismatch and 0
 * for a match, so the running average is the share of checks that mismatched. The parameters for
 * the given numeric id supply the criticality and the limit.
 */
package dk.elrirex.commons.recentissues;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.modules.parameter.ParameterIssue;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;

import java.time.ZonedDateTime;
import java.util.Arrays;

public class ControlLevelRecentIssues extends AbstractRecentIssues {

	private final static String CONTROL_LEVEL_EVENT_TITLE = "event-title-controlLevelLowerThanExpected";
	
	public ControlLevelRecentIssues(ZonedDateTime now, CloudDatabase cloudDatabase, Logger logger,
			ParameterIssuesCommon parameters, String id) {
			super(now, cloudDatabase, logger);
		if (parameters != null) {
			aveTime    = parameters.getAverageTime();
			timeBuffer = parameters.getBufferTime();
			if (parameters.getEventParameters() != null) {
				ParameterIssue sensor = parameters.getEventParameters().get(Integer.parseInt(id));
				if (sensor != null) {
					criticality = sensor.getCriticality();
					diffLimit   = sensor.getDifferenceLimit();
				}
			}
		}
	}

	/**
	 * Checks whether the number of active ids differs from the current control level and generates an event if needed.
	 */
	public boolean checkControlLevel(String unitOps, String subId, String controlLevelId, int numberOfActiveIds, int currentLevel) {
		// Drops the "BIOLOGY " prefix so the stored location uses the bare sub id.
		subId = subId.replace("BIOLOGY ", "");
		LocationSpec location = new LocationSpec(
				unitOps,
				subId,
				TypeEnum.CTRLLEVEL.toString(),
				controlLevelId);
		// 3 active ids at level 2 store 1. With the default diffLimit of 100, even an average of 1
		// gives 100, which is not above 100, so no event opens unless the limit is lower.
		double compare = numberOfActiveIds == currentLevel ? 0 : 1; 
		Data signalDiff = calculateSignalDiff(compare, 0, location);
		Data currentAve = calculateCurrentAve(signalDiff.getLocationSpec(), location);
		Data expectedDiff = calculateExpectedDiff(currentAve, location);
		generateEvent(expectedDiff.getValue().doubleValue(), location, "ControlLevel", CONTROL_LEVEL_EVENT_TITLE, Arrays.asList(controlLevelId));
		// Returns true on every path that completes.
		return true;
	}
}
