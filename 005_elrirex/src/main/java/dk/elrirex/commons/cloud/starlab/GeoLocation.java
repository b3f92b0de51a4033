/*
 * Maps a GeoLocationDto onto a plain latitude/longitude pair.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.weatherservice.GeoLocationDto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class GeoLocation {

    private double latitude;
    private double longitude;

    public static GeoLocation create(GeoLocationDto dto) {

        // A null dto yields null rather than a point at 0,0, so callers must check the result.
        if (dto != null) {
            return new GeoLocation(dto.getLatitude(), dto.getLongitude());
        }
        return null;
    }
}
