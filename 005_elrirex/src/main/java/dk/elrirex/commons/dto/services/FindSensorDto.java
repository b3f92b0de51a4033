/*
 * Pairs a station name string with a sensor location, with Lombok generating accessors and
 * equality.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.LocationItem;

import lombok.Data;

/**
 * A DataTransfer entity
 */
@Data
public class FindSensorDto {

    private String stationName;
    private LocationItem sensorLocation;

}
