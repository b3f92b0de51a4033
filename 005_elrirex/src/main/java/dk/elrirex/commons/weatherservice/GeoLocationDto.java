package dk.elrirex.commons.weatherservice;

import dk.elrirex.commons.cloud.starlab.GeoLocation;

import lombok.NoArgsConstructor;

/**
 * The weather service's geo location: the same latitude and longitude as {@link GeoLocation}.
 */
@NoArgsConstructor
public class GeoLocationDto extends GeoLocation {

    public GeoLocationDto(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
