/*
 * Declares two forecast lookups: by raw URL suffix or by coordinates.
 */
package dk.elrirex.api;

import dk.elrirex.commons.weatherservice.TimeSeriesDto;

public interface VeoliaWeatherService {
    String forecast(String endOfUrl);
    TimeSeriesDto forecast(double latitude, double longitude);
}
