/*
 * Carries a forecast value, a location and a from/to time window, plus an optional resolution and
 * two averaging flags, for a forecast read.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ReadForecastDto {

	/**
	 * None of the hand-written overloads sets resolution, so it stays null unless set afterwards
	 * or passed to the seven-argument Lombok constructor. Averaging flags left out here are null,
	 * not false.
	 */
	public ReadForecastDto(Long forecast, ZonedDateTime from, LocationSpec locationSpec, ZonedDateTime to) {
		super();
		this.forecast = forecast;
		this.from = from;
		this.locationSpec = locationSpec;
		this.to = to;
	}

	public ReadForecastDto(Long forecast, ZonedDateTime from, LocationSpec locationSpec, ZonedDateTime to,
			Boolean isDailyAverage) {
		super();
		this.forecast = forecast;
		this.from = from;
		this.locationSpec = locationSpec;
		this.to = to;
		this.isDailyAverage = isDailyAverage;
	}

	public ReadForecastDto(Long forecast, ZonedDateTime from, LocationSpec locationSpec, ZonedDateTime to,
			Boolean isDailyAverage, Boolean isHourlyAverage) {
		super();
		this.forecast = forecast;
		this.from = from;
		this.locationSpec = locationSpec;
		this.to = to;
		this.isDailyAverage = isDailyAverage;
		this.isHourlyAverage = isHourlyAverage;
	}

	private Long forecast;

	private ZonedDateTime from;

	private LocationSpec locationSpec;

	private ZonedDateTime to;

	private Integer resolution;

	/**
	 * Because this is a boxed Boolean, Lombok names its getter getIsDailyAverage rather than
	 * isDailyAverage.
	 */
	private Boolean isDailyAverage;

	private Boolean isHourlyAverage;

}
