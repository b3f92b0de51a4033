/*
 * Runs R scripts and functions with parameter maps. The stormwater, MPC, process precision and
 * prediction scripts return strings, an arbitrary function body returns an Integer, and the
 * weather service calls return forecast lists. Prometheus metrics are also exposed.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.Metrics;
import dk.elrirex.commons.weatherservice.WeatherServiceProducts;

import java.util.List;
import java.util.Map;

public interface RService {
    // Weatherservice API functions
    List<Forecast> executePreactV1(String location, double lat, double lng, double sourceWeight, WeatherServiceProducts product) throws DatabaseException;

    /**
     * Map-based overload of the weather service call above. Unlike the script methods, both
     * forecast variants declare DatabaseException.
     */
    List<Forecast> executePreactV1(String location, Map<String, Object> parameter) throws DatabaseException;

    Integer executeRFunctionReturnInt(String functionBody, Map<String, Object> parameters);

    String executeStormWaterForecastScript(Map<String, Object> parameters);

    String executeDoNitrogenBioDNMPCScript(Map<String, Object> parameters, boolean zeroD);

    String executeDoNitrogenFastMPCScript(Map<String, Object> parameters, boolean zeroD);

    String executeRedOxFastMPCScript(Map<String, Object> parameters, boolean zeroD);

    String executeProcessPrecisionScript(Map<String, Object> parameters);

    String executeRPredictionScript(Map<String, Object> parameters);

    Metrics getPrometheusMetrics();
}
