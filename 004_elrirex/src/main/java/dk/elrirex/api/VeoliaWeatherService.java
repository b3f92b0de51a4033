/*
 * Declares weather forecasts by location text, returned as a String, or by longitude then
 * latitude, returned as TimeSeriesDto.
 */
package dk.elrirex.api;

import dk.elrirex.commons.weatherservice.TimeSeriesDto;

public interface VeoliaWeatherService {
    String forecast(String location);

    TimeSeriesDto forecast(double longitude, double latitude);

    TimeSeriesDto forecast10MinTimeseries(double longitude,double latitude);
}
