/*
 * Holds the configuration of one location: its number, name, coordinates, gauge and
 * weather-service positions, the modules and forecast modes enabled there, and counts of each kind
 * of element. The module and forecast-mode sets drive the boolean query methods, which are plain
 * membership tests. The element counts are filled by setElements or the generated setters and read
 * back through getSensorMap. The name lookups pass locationNumber to LocationSpec.getLocation.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.weatherservice.WeatherServiceCoordinates;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Location {

	private Integer locationNumber;
	private String name;
	private double lat;
	private double lon;
	private LocationSpec gaugeLocation;
	/**
	 * Collection fields start as empty sets so the membership checks work after the no-args
	 * constructor, but the three-argument constructor or a setter can replace them with null.
	 */
	private Set<SewerModule> modules = new HashSet<>();
	private Set<SewerUnitEnum> sewerUnits = new HashSet<>();
	private Set<ForecastMode> forecastModes = new HashSet<>();
	private WeatherServiceCoordinates weatherServiceCoordinates;
	private Integer npumps;
	private Integer ngates;
	private Integer nbasins;
	private Integer nmanholes;
	private Integer noverflows;
	private Integer nflows;
	private Integer ngauges;
	private Integer nrecipients;
	private Integer nactiflos;
	/**
	 * Kept as a String, unlike the other counts, and parsed only when getSensorMap runs.
	 */
	private String nsensors;

	public Location(final Integer locationNumber) {
		this.locationNumber = locationNumber;
	}

	/**
	 * Stores the caller's set itself, so later changes to it change which modules report as
	 * active; a null set makes every module check throw.
	 */
	public Location(final Integer locationNumber, final String name, final Set<SewerModule> modules) {
		this.locationNumber = locationNumber;
		this.name = name;
		this.modules = modules;
	}

	/**
	 * Gives the same result as createLocationInternalName, since both look up locationNumber in
	 * LocationSpec.
	 */
	public String getNameViola() {
		return LocationSpec.getLocation(this.locationNumber);
	}

	public boolean containsRadarAtLocation() {
		return forecastModes.contains(ForecastMode.RADAR);
	}

	public boolean containsNWPAtLocation() {
		return forecastModes.contains(ForecastMode.NWP);
	}

	public boolean containsEPSAtLocation() {
		return forecastModes.contains(ForecastMode.EPS);
	}

	public String createLocationInternalName() {
		return LocationSpec.getLocation(locationNumber);
	}

	public boolean isStormWaterActive() {
		return modules.contains(SewerModule.STORM_WATER);
	}

	public boolean isFirstFlushActive() {
		return modules.contains(SewerModule.FIRST_FLUSH);
	}

	public boolean isSewerflexActive() {
		return modules.contains(SewerModule.SEWERFLEX);
	}

	public boolean isSewerviewActive() {
		return modules.contains(SewerModule.SEWERVIEW);
	}

	public boolean isEqualizationActive() {
		return modules.contains(SewerModule.EQUALIZATION);
	}

	public boolean isSmartGridSpotActive() {
		return modules.contains(SewerModule.SMART_GRID_SPOT);
	}

	public boolean isSmartGridDrActive() {
		return modules.contains(SewerModule.SMART_GRID_DR);
	}

	public boolean isInfiltrationActive() {
		return modules.contains(SewerModule.INFILTRATION);
	}

	public boolean isStormWaterForecastActive() {
		return modules.contains(SewerModule.STORM_WATER_FORECAST);
	}

	public boolean isRainFallForecastActive() {
		return modules.contains(SewerModule.RAIN_FALL_FORECAST);
	}

	public boolean isCustomActive() {
		return modules.contains(SewerModule.CUSTOM);
	}

	/**
	 * Builds a new map on each call with ten fixed keys, putting 0 wherever a count is null; for
	 * example, with npumps unset and nsensors "12", PUMP maps to 0 and SENSOR to 12.
	 */
	public Map<String, Integer> getSensorMap() {
		Map<String, Integer> output = new HashMap<>();
		output.put("PUMP", npumps != null ? npumps : 0);
		output.put("GATE", ngates != null ? ngates : 0);
		output.put("BASIN", nbasins != null ? nbasins : 0);
		output.put("MANHOLE", nmanholes != null ? nmanholes : 0);
		output.put("OVERFLOW", noverflows != null ? noverflows : 0);
		output.put("FLOW", nflows != null ? nflows : 0);
		output.put("GAUGE", ngauges != null ? ngauges : 0);
		output.put("RECIPIENT", nrecipients != null ? nrecipients : 0);
		output.put("ACTIFLO", nactiflos != null ? nactiflos : 0);
		// A non-numeric nsensors makes Integer.valueOf throw NumberFormatException here.
		output.put("SENSOR", nsensors != null ? Integer.valueOf(nsensors) : 0);
		return output;
	}

	/**
	 * The int arguments are boxed into the count fields, so afterwards only nsensors can still be
	 * null.
	 */
	public void setElements(final int pump, final int gate, final int basin, final int manhole, final int overflow,
			final int flow, final int gauge, final int recipient, final int actiflo, final String sensor) {
		npumps = pump;
		ngates = gate;
		nbasins = basin;
		nmanholes = manhole;
		noverflows = overflow;
		nflows = flow;
		ngauges = gauge;
		nrecipients = recipient;
		nactiflos = actiflo;
		nsensors = sensor;
	}

}
