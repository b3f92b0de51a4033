package dk.elrirex.commons.weatherservice;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok derives accessor names from these fields, e.g. getForecastArea_UR_LAT.
 */
@Data
@NoArgsConstructor
public class WeatherServiceCoordinates {

    // Upper right and lower left corners of the forecast area
    double forecastArea_UR_LAT = 0;
    double forecastArea_UR_LONG = 0;
    double forecastArea_LL_LAT = 0;
    double forecastArea_LL_LONG = 0;

}
