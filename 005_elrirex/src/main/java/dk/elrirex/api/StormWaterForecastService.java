package dk.elrirex.api;

import java.util.List;
import java.util.Map;

/**
 * All times are whole minutes since the Unix epoch, so an epoch value in milliseconds must first
 * be divided by 60000.
 */
public interface StormWaterForecastService {

    /***
     * Calculates the forecasted volumes using the forecasted flow.
     *
     * @param pumpstationId Gateway id.
     * @param minuteStart Unix epoch start time in minutes.
     *
     * @return ordered list of the forecasted volumes.
     */
    List<Double> getForecastedVolumes(String pumpstationId, long minuteStart);



    /***
     * Forecasts the flow of a pumpstation from the unix epoch minute.
     *
     * @param pumpstationId Gateway id.
     * @return a map of flows with keys representing the time slot as minutes from unix epoch
     */
    Map<Long, Double> getFlowForecast(String pumpstationId);
}
