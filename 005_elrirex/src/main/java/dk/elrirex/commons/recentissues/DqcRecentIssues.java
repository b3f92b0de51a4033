/*
 * Tracks the data quality value at each location and raises a "DQC" event when its average over
 * aveTime days stays above the limit. The reason and its arguments become the event text, and the
 * title arguments are the location type and a readable location name. Criticality and limit are
 * looked up per location on each call.
 */
package dk.elrirex.commons.recentissues;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.parameter.ParameterIssue;
import dk.elrirex.commons.modules.parameter.ParameterIssuesNode;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

public class DqcRecentIssues extends AbstractRecentIssues {

	private final static String SENSOR_OUT_OF_OPERATION_EVENT_TITLE = "event-title-dqc-outOfOperationMoreThanExpected";

	ParameterIssuesNode parameters;
	private String reason;
	private List<String> reasonArgs;
	
	public DqcRecentIssues(ZonedDateTime now, CloudDatabase cloudDatabase, Logger logger, ParameterIssuesNode parameters,
			String reason, List<String> reasonArgs) {
			super(now, cloudDatabase, logger);
				
			if (parameters != null) {
				aveTime    = parameters.getAverageTime();
				timeBuffer = parameters.getBufferTime();
			}
			this.parameters = parameters;
			this.reason  = reason;
			this.reasonArgs = reasonArgs;
	}

	public void dqcCheck(Data data, double newQuality) {
		try {
			LocationSpec location = data.getLocationSpec();
			// Fields found here stay set for later calls on the same instance, so a location with
			// no entry keeps the previous location's limit.
			ParameterIssue sensor = parameters.getParameterNodes().get(location);
			if (sensor != null) {
				criticality = sensor.getCriticality();
				diffLimit   = sensor.getDifferenceLimit();
			}
			Data signalDiff = calculateSignalDiff(newQuality, 0, location);	
			Data currentAve = calculateCurrentAve(signalDiff.getLocationSpec(), location);
			Data expectedDiff = calculateExpectedDiff(currentAve, location);
			// The name is the alias if there is one; otherwise the special name cut at its first
			// dot ("Pump.1" becomes "Pump"); otherwise the sub unit operation.
			String locationName = cloudDatabase.getAlias(location);
			if (locationName == null) {
				locationName = cloudDatabase.getSpecialNames().translateName(location, null);
				if (locationName != null) {
					int dotPos = locationName.indexOf('.');
					if (dotPos > 0) {
						locationName = locationName.substring(0, dotPos);
					}
				} else {
					locationName = location.getSubUnitOperation(); 
				}
			}
			generateEvent(expectedDiff.getValue().doubleValue(), location, "DQC", SENSOR_OUT_OF_OPERATION_EVENT_TITLE,
					Arrays.asList(location.getType(), locationName), reason, reasonArgs);
			} catch (Exception e) {
				logger.warn("Recent issues error", e);
			}
		}
}
