/*
 * Carries a list of geographic points with an optional from/to time window; Lombok supplies
 * accessors, equality and an all-field constructor.
 */
package dk.elrirex.commons.weatherservice;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GeoLocationsDto {

    private List<GeoLocationDto> geoLocations;
    private ZonedDateTime from;
    private ZonedDateTime to;

    /**
     * Leaves from and to null and stores the given list itself.
     */
    public GeoLocationsDto(List<GeoLocationDto> geoLocations) {
        this.geoLocations = geoLocations;
    }

}
