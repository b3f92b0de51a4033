/*
 * Detects a lasting deviation at a location and keeps one open event per event type and location
 * for it. A subclass sets the tuning fields, then calls calculateSignalDiff, calculateCurrentAve
 * and calculateExpectedDiff in that order: the first stores a difference in temporary data, the
 * second averages the stored differences over the last aveTime days, and the third subtracts
 * expectRes. generateEvent then opens, refreshes or closes an event, depending on whether that
 * result, scaled by 100, exceeds diffLimit and on how long the previous event has been inactive.
 * Every stored value and event time uses the single now given to the constructor.
 */
package dk.elrirex.commons.recentissues;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Coordinates;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerConfig;
import dk.elrirex.commons.json.cloud.JsonDataMarchalFactory;
import dk.elrirex.commons.modules.sewerview.StationSensor;
import dk.elrirex.commons.modules.sewerview.StationSensors;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class AbstractRecentIssues {
	/**
	 * Measured in days, because the code multiplies it by 60*24 to get minutes for the averaging
	 * window and the data expiry.
	 */
	protected double aveTime     = 1;
	protected double criticality = 0;
	/**
	 * Compared with expectedDiff*100, so it works as a percentage; the default 100 needs an
	 * average above expectRes + 1.0.
	 */
	protected double diffLimit   = 100;
	protected double expectRes   = 0;
	/**
	 * Measured in hours, because the code multiplies it by 60 to get minutes.
	 */
	protected double timeBuffer  = 1;
	
	protected ZonedDateTime now;
	protected CloudDatabase cloudDatabase;
	protected Logger logger;
	private Gson gson = new Gson();

	private final static int SERVICES_ID = 2;
	private final static String SENSOR_JSON_NAME = "sewersensors.json"; 

	public AbstractRecentIssues(ZonedDateTime now, CloudDatabase cloudDatabase, Logger logger) {
			this.now           = now;
			this.cloudDatabase = cloudDatabase;
			this.logger        = logger;
	}
	
	/**
	 * Calculates the signal difference and saves it in the temporary data table.
	 */
	protected Data calculateSignalDiff(double expectedValue, double signalComp, LocationSpec location) {
		String subType = findSubType(location.getSubType(), "Difference");
		LocationSpec differenceLocation = new LocationSpec(
				location.getUnitOperation(),
				location.getSubUnitOperation(),
				location.getType(),
				subType);
		// The "both" type gives the absolute difference, so a value below the expected one counts
		// the same as one above it.
		Data signalDiff = this.difference(expectedValue, signalComp, "both", differenceLocation);
		try {
			// If the system clock is more than 2 minutes past now, past data is being processed,
			// so the data is kept 7 extra days; with aveTime 1 the expiry is now + 11520 minutes
			// instead of now + 1440.
			if(SystemConfig.getSystemZonedDateTime().minusMinutes(2).isAfter(now))
				cloudDatabase.writeTempData(signalDiff, now.plusMinutes((long) ((aveTime + 7.0)* 60 * 24)));  // here if the system is some days behind the actual the data must be kept 7 days more
			else
				cloudDatabase.writeTempData(signalDiff, now.plusMinutes((long) (aveTime*60*24)));
		} catch (DatabaseException e) {
			// A failed write is only logged; the diff is still returned, and averaging uses
			// whatever was stored before.
			logger.warn("Failed to write diff to the database", e);
		}
	
		return signalDiff;
	}

	protected Data calculateCurrentAve(LocationSpec locationSignalDiff, LocationSpec location) {
		Data currentAve = this.average(locationSignalDiff, location);
		logger.debug("Current average for {} is {}", location, currentAve.getValue());
		return currentAve;
	}
	/**
	 * Calculates the difference between the current average of the signal difference and the expected result.
	 */
	protected Data calculateExpectedDiff(Data currentAve, LocationSpec location) {
		String subType = findSubType(location.getSubType(), "ExpectedDifference");
		LocationSpec expectedDiffLocation = new LocationSpec(
				location.getUnitOperation(), 
				location.getSubUnitOperation(),
				location.getType(),
				subType);
		// The "up" type keeps the sign, so only an average above expectRes gives a positive
		// result.
		Data expectedDiff =  this.difference(currentAve.getValue(), expectRes, "up", expectedDiffLocation);
		logger.debug("Expected difference for {} is {}", location, expectedDiff.getValue());
		return expectedDiff;
	}

	protected void generateEvent(double expectedDiff, LocationSpec location, String eventType, String title, List<String> titleArgs) {
		generateEvent(expectedDiff, location, eventType, title, titleArgs, null, null);
	}

	protected void generateEvent(double expectedDiff, LocationSpec location, String eventType, String title, List<String> titleArgs, String text, List<String> textArgs) {
		// Only open events from the last 30 days are found. If there is none, or it has no active
		// time, the time falls back to one year ago, so the buffer check counts as passed.
		Optional<Event> prevEvent =  cloudDatabase.readLatestOpenEvent(eventType, location, now.minusDays(30), null);
		ZonedDateTime activeTimePrev = prevEvent.isPresent() && prevEvent.get().getActiveTime() != null ? prevEvent.get().getActiveTime() : now.minusYears(1);
		// For example, an average of 0.6 with diffLimit 50 gives 60, which is above 50, so the
		// deviation counts as active.
		if (expectedDiff*100 > diffLimit) {
			if (!prevEvent.isPresent()) {
				createEvent(location, eventType, title, titleArgs, text, textArgs);
			} else if (Duration.between(activeTimePrev, now).toMinutes() >= timeBuffer * 60) {
				closeEvent(prevEvent.get());
				createEvent(location, eventType, title, titleArgs, text, textArgs);
			} else {
				prevEvent.get().setActiveTime(now);
				cloudDatabase.updateEvent(prevEvent.get());
			}
		} else {
			// Below the limit, the event closes only after the buffer has passed since its last
			// activity, so a short dip does not end it.
			if (prevEvent.isPresent() && Duration.between(activeTimePrev, now).toMinutes() >= timeBuffer * 60) {
				closeEvent(prevEvent.get());
			}
		}
	}

	protected Event createEvent(LocationSpec location, String type, String title, List<String> titleArgs) {
		return createEvent(location, type, title, titleArgs, null, null);
	}

	protected Event createEvent(LocationSpec location, String type, String title, List<String> titleArgs, String text, List<String> textArgs) {
		Event event = new Event(now, type, location);
		event.setTranslatableTitle(title);
		if (titleArgs != null && !titleArgs.isEmpty()) {
			event.setNonTranslatableTitle(gson.toJson(titleArgs));
		}
		if (text != null) {
			event.setTranslatableText(text);
			if (textArgs != null && !textArgs.isEmpty()) {
				event.setNonTranslatableText(gson.toJson(textArgs));
			}
		}
		event.setCriticality((int)criticality);
		Coordinates coordinates = findCoordinates(location);
		if (coordinates != null) {
			event.setCoordinates(coordinates);
		}
		event.setActiveTime(now);
		cloudDatabase.writeEvent(event);
		logger.info("Event written to DB: {}", event);
		return event;
	}
	
	private void closeEvent(Event prevEvent) {
		// The end time is set back by the buffer length, and the active time is cleared on close.
		prevEvent.setEndTime(now.minusMinutes((long) (timeBuffer * 60)));
		prevEvent.setAction("Finished");
		prevEvent.setActiveTime(null);
		cloudDatabase.updateEvent(prevEvent);
		logger.info("Event closed: {}", prevEvent);
	}
	
	protected Data difference(double ms,double expect, String type, LocationSpec location) {
		// "up" gives ms - expect, "down" gives expect - ms, and any other type gives the absolute
		// difference.
		double v = type.equals("up") ? ms - expect : type.equals("down") ? expect - ms : Math.abs(ms - expect);
		return new Data(v, (double) 0, now, location);
	}

	protected Data average(LocationSpec locationSignalDiff, LocationSpec location) {
		// The window covers aveTime days before now, and the minutes are cut to an int; aveTime 1
		// gives 1440 minutes.
		ZonedDateTime tTve = now.minusMinutes((int) (aveTime*60*24));
		double ave = cloudDatabase.getAverageTempDataValue(locationSignalDiff, tTve, now);
		String subType = findSubType(location.getSubType(), "CurrentAve");
		LocationSpec averageLocation = new LocationSpec(
				location.getUnitOperation(), 
				location.getSubUnitOperation(),
				location.getType(),
				subType);
		return new Data(ave, (double) 0, now, averageLocation);			
	}


	protected String findSubType(String subType, String extra) {
		// A null or empty subType gives just the extra text; "Level" with "Difference" gives
		// "Level Difference".
		return subType != null && subType.length() > 0 ? subType + " " + extra : extra;
	}
	
	protected Coordinates findCoordinates(LocationSpec locationSpec) {
		// Coordinates are only looked for when the sub unit operation contains the LOCATION text
		// and the sewer config lists locations; in every other case the result is null.
		if (locationSpec.getSubUnitOperation().contains(SubUnitOperationEnum.LOCATION.toString())) {
			SewerConfig sewerConfig = SystemConfig.getSewerConfig();
			if (sewerConfigOk(sewerConfig)) {
				int locationNumber = findLocationNumber(locationSpec.getSubUnitOperation());
				if (locationNumber != 0) {
					Location station = findStation(locationNumber, sewerConfig.getLocations());
					if (station != null) {
						return determineCoordinates(locationSpec, station);
					}
				}
			}
		}
		return null;
	}

	private boolean sewerConfigOk(SewerConfig sewerConfig) {
		return sewerConfig != null && sewerConfig.getLocations() != null && !sewerConfig.getLocations().isEmpty();
	}

	private int findLocationNumber(String subUnitOps) {
		// The second space-separated token is parsed, so a second token of "12" gives 12. A
		// non-number gives 0, which findCoordinates treats as no location.
		String locationNumberStr = subUnitOps.split(" ")[1];
		int locationNumber = 0;
		try {
			locationNumber = Integer.parseInt(locationNumberStr);
		} catch(NumberFormatException e) {
			// not a number: no location number
		}
		return locationNumber;
	}

	private Location findStation(int locationNumber, List<Location> stations) {
		return stations.stream()
					.filter(s -> s.getLocationNumber() == locationNumber)
					.findFirst()
					.orElse(null);
	}

	private Coordinates determineCoordinates(LocationSpec locationSpec, Location station) {
		// A sensor's coordinates win only when both its latitude and longitude are present and
		// nonzero; otherwise the station's coordinates are used. Both are passed longitude first.
		Optional<Config> sensorsJson = cloudDatabase.readLatestConfig(SERVICES_ID, SENSOR_JSON_NAME);
		if (sensorsJson.isPresent()) {
				StationSensor sensor = findSensor(locationSpec, station, sensorsJson.get());
				if (sensor !=  null && sensor.getLat() != null && sensor.getLon() != null && sensor.getLat() != 0 && sensor.getLon() != 0) {
					return new Coordinates(sensor.getLon(), sensor.getLat());
				}
		}
		return new Coordinates(station.getLon(), station.getLat());
	}

	private StationSensor findSensor(LocationSpec locationSpec, Location station, Config sensorsJson) {
		Gson gson = new JsonDataMarchalFactory().getGson();
		StationSensors stationSensors = gson.fromJson(sensorsJson.getContent(), StationSensors.class);
		// Sensors are grouped by the station's internal name and matched by an equal sub unit
		// operation; if several match, any one of them may be returned.
		Set<StationSensor> sensorsOfStation = stationSensors.getSensors().get(station.createLocationInternalName());
		if (sensorsOfStation != null) {
			return sensorsOfStation.stream().filter(s -> s.getLocation().getSubUnitOperation().equals(locationSpec.getSubUnitOperation())).findAny().orElse(null);
		}
		return null;
	}
}
