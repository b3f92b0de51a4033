/*
 * Declares weather lookups for an area or a point: the latest envelope forecasts, time series
 * inside an area, and accumulated min, median and max ensemble series, plus a subscription
 * trigger.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.starlab.TimeSeries;
import dk.elrirex.commons.weatherservice.GeoLocationAreaDto;
import dk.elrirex.commons.weatherservice.GeoLocationDto;
import dk.elrirex.commons.weatherservice.TimeseriesMinMedianMaxDto;

import java.util.List;

/**
 * Interface for WeatherService controls and functions it can perform for our external api's.
 */
public interface WeatherService {
    /**
     * Only this method declares the checked DatabaseException, so callers handle storage failures
     * here alone.
     */
    List<Forecast> findEnvelopeMeanLatest(GeoLocationAreaDto locationArea, LocationSpec locationSpec) throws DatabaseException;

    void subscribeSewerView();

    List<TimeSeries> findTimeSeriesEnvelope(GeoLocationAreaDto locationArea);

    List<TimeSeries> findTimeSeriesEnvelopeHirlamRA3(GeoLocationAreaDto locationArea);

    /**
     * The point and area variants return the same TimeseriesMinMedianMaxDto type.
     */
    TimeseriesMinMedianMaxDto getForecastPointAccMinMeanMaxHarmonieComeps(GeoLocationDto pointLocation);

    TimeseriesMinMedianMaxDto getForecastAreaAccMinMeanMaxHarmonieComeps(GeoLocationAreaDto locationArea);
}
