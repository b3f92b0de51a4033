/*
 * Plain mutable holder of numeric and text settings, with getters and setters generated by Lombok
 * for every field; the fields ending in _2 repeat most of the first group for a second set of
 * values.
 */
package dk.elrirex.commons.sewer;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SewerflexParameters {

	/**
	 * Every value has a default, so a fresh instance can be read without setup: ACTIVE_STATE
	 * starts at 1.0, PCT_MAX and PCT_MAX_2 at 100.0, the lists start empty, and nameViola stays
	 * null until set.
	 */
	private double ACTIVE_STATE = 1.0;
	private double DOWNSTREAM_STATION = 0.0;
	private double BASIN_VOLUME = 0.0;
	private double FLOW_MIN = 0.0;
	private double FLOW_MAX = 0.0;
	private double PCT_MIN = 0.0;
	private double PCT_MAX = 100.0;
	private double TRANSPORT_TIME = 0.0;
	private List<Double> FLOW_DISCRETE = new ArrayList<>();
	private double COST = 0.0;
	private String CONSTRAINS = "";

	private double DRY_WEATHER_FLOW = 0.0;

	private double DOWNSTREAM_STATION_2 = 0.0;
	private double FLOW_MIN_2 = 0.0;
	private double FLOW_MAX_2 = 0.0;
	private double PCT_MIN_2 = 0.0;
	private double PCT_MAX_2 = 100.0;
	private double TRANSPORT_TIME_2 = 0.0;
	private List<Double> FLOW_DISCRETE_2 = new ArrayList<>();

	private String nameViola;

}
