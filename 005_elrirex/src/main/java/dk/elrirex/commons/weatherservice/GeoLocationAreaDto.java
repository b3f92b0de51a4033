/*
 * Describes a rectangular geographic area by its lower-left and upper-right corners plus an
 * optional from/to time window, with Lombok generating accessors, equality and an all-field
 * constructor.
 */
package dk.elrirex.commons.weatherservice;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GeoLocationAreaDto {

    private GeoLocationDto lowerLeft;
    private GeoLocationDto upperRight;
    private ZonedDateTime from;
    private ZonedDateTime to;

    public GeoLocationAreaDto(GeoLocationDto lowerLeft, GeoLocationDto upperRight) {
        this.lowerLeft = lowerLeft;
        this.upperRight = upperRight;
    }

    /**
     * Takes each corner as latitude then longitude, so (55, 8, 57, 12) gives lower-left (55, 8);
     * from and to stay null.
     */
    public GeoLocationAreaDto(double llLat, double llLon, double urLat, double urLon) {
        this.lowerLeft = new GeoLocationDto(llLat, llLon);
        this.upperRight = new GeoLocationDto(urLat, urLon);
    }

}
