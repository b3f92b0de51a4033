/*
 * Declares numeric helpers and time-series operations; no implementation is given here. The first
 * three methods work on plain doubles, and two of them use a two-dimensional double table and can
 * throw MathToolsException. The rest take a LocationSpec and ZonedDateTime, or an existing Data
 * value, and return Data. Each SaveOutput method has two overloads, one taking a single station
 * and one taking separate input and output stations.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.mathtools.MathToolsException;

import java.time.ZonedDateTime;

public interface MathToolsService {

    double sFunction(double inputValue, double[][] table) throws MathToolsException;

    boolean criteriaFunction(double inputValue, double threshold, double[][] table) throws MathToolsException;

    double onOffFunction(double input, double onVal, double offVal, double hysteresis);

    Data movingAverageFunction(LocationSpec station, ZonedDateTime time, int n, Integer samplePeriod, Double min_val, Double max_val, String metadata);

    Data movingAverageFunctionSaveOutput(LocationSpec inputStation, LocationSpec outputStation, ZonedDateTime time, int n, Integer samplePeriod, Double min_val, Double max_val, String metadata);

    Data movingAverageFunctionSaveOutput(LocationSpec station, ZonedDateTime time, int n, Integer samplePeriod, Double min_val, Double max_val, String metadata);

    /**
     * Unlike the moving-average methods, n comes before time here. Several neighbouring parameters
     * share the type Double or String, so the compiler will not catch arguments passed in the
     * wrong position.
     */
    Data exponentialFilterFunction(LocationSpec station, int n, ZonedDateTime time, Integer samplePeriod, String metadata, Double min_val, Double max_val, Double minValuePrev, Double iniVal, String time_window, String time_slot);

    Data exponentialFilterFunctionSaveOutput(LocationSpec inputStation, LocationSpec outputStation, int n, ZonedDateTime time, Integer samplePeriod, String metadata, Double min_val, Double max_val, Double subtract, Double subtract2, String period, String days);

    Data exponentialFilterFunctionSaveOutput(LocationSpec station, int n, ZonedDateTime time, Integer samplePeriod, String metadata, Double min_val, Double max_val, Double subtract, Double subtract2, String period, String days);

    Data rank(LocationSpec location, ZonedDateTime epochStart, ZonedDateTime epochEnd, ZonedDateTime startTime, ZonedDateTime endTime, boolean increasing, boolean decreasing);

    Data onOffOperation(Data data, double Con, double Coff, double FilTupper, double FilTlower, double FilTCut);

}
