/*
 * Holds input and output locations, a time, a look-back window and filter settings, with Lombok
 * generating accessors.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * A DataTransfer entity
 */
@Data
public class ExponentialFilterDto {

    private LocationItem location;
    private LocationItem outputLocation;
    /**
     * This field is primitive, so it defaults to zero, while the boxed settings below default to
     * null.
     */
    private int lookBackMinutes;
    private ZonedDateTime now;
    private Integer timeStepLength;
    private String filterSwitch;
    private Double filterFactor;
    private Double filterTime;
    private Double badQualityLimit;
    private Double goodQualityLimit;
    private String quickStartup;

}
