/*
 * Parameters for a moving-average calculation: input and output locations, end time, filter
 * period, step length and quality limits.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class MovingAverageFunctionDto {
	private LocationItem location;
	private LocationItem outputLocation;
	private ZonedDateTime to;
	private int filterPeriod;
	/**
	 * Boxed, so unlike filterPeriod these may be null.
	 */
	private Integer timeStepLength;
	private Double badQualityLimit;
	private Double goodQualityLimit;

}
