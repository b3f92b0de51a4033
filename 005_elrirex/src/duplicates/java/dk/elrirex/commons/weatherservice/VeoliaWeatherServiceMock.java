/*
 * Implements VeoliaWeatherService with canned answers. The text forecast yields null. The
 * coordinate forecast builds a one-step TimeSeriesDto from hard-coded locations, times and values,
 * so every call returns equal content.
 */
package dk.elrirex.commons.weatherservice;

import dk.elrirex.api.VeoliaWeatherService;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class VeoliaWeatherServiceMock implements VeoliaWeatherService {
    ZonedDateTime time2019 = ZonedDateTime.parse("2019-11-01T20:00:00.000+01:00[GMT+01:00]");
    @Override
    public String forecast(String inquiry) {
        // Gives null for any inquiry, so callers of this overload must handle a missing answer.
        return null;
    }

    // Returns a fixed single-step forecast regardless of the given coordinates.
    @Override
    public TimeSeriesDto forecast(double latitude, double longitude) {
        GeoLocationDto request = new GeoLocationDto(100.0,100.0);
        GeoLocationDto gridPoint = new GeoLocationDto(100.0,100.0);
        List<TimeStepDto> timeSteps = new ArrayList<>();
        TimeStepDto timeStep1 = new TimeStepDto();
        // The step and the series are parsed from the same timestamp string, so the series time
        // and its only step time coincide.
        timeStep1.setTime(ZonedDateTime.parse("2023-06-08T12:00:00.000+01:00[GMT+00:00]"));
        timeStep1.setValue(100.0);
        timeStep1.setQuality(0.0);
        timeSteps.add(timeStep1);
        TimeSeriesDto forecast = new TimeSeriesDto("VWM", ZonedDateTime.parse("2023-06-08T12:00:00.000+01:00[GMT+00:00]"), request,gridPoint, timeSteps,true,15L,"Northwind data");
        return forecast;
    }

}
