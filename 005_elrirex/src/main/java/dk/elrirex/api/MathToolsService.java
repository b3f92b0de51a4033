/*
 * Declares numeric helpers for control code: an S-function and a criteria test over a parameter
 * matrix, an on/off switch with two thresholds and hysteresis, moving average and exponential
 * filters over a location's data at a given time, and a rank over a time window. The existing
 * comments mark the filter methods as saving or not saving. The SaveOutput variants include
 * overloads that take a second location.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.mathtools.MathToolsException;

import java.time.ZonedDateTime;

public interface MathToolsService {
    /**
     * sFunction and criteriaFunction both declare MathToolsException, which callers must handle,
     * and both take parameters as a two-dimensional array.
     */
    double sFunction(double x, double[][] parameters) throws MathToolsException;

    boolean criteriaFunction(double input, double threshold, double[][] parameters) throws MathToolsException;

    /**
     * Unlike the two functions above, it declares no checked exception, and it returns a double
     * rather than a boolean.
     */
    double onOffFunction(double input, double threshold, double threshold2, double hysteresis);

    // saving function
    Data movingAverageFunctionSaveOutput(LocationSpec i, LocationSpec location, ZonedDateTime now, int window,
                                         Integer hysteresisPercentage, Double min, Double max, String logging);

    Data movingAverageFunctionSaveOutput(LocationSpec i, ZonedDateTime now, int window, Integer hysteresisPercentage,
                                         Double min, Double max, String logging);

    // not saving function
    Data movingAverageFunction(LocationSpec i, ZonedDateTime now, int window, Integer hysteresisPercentage,
                               Double min, Double max, String logging);

    // saving function
    Data exponentialFilterFunctionSaveOutput(LocationSpec i, int window, ZonedDateTime now, Integer hysteresisPercentage,
                                             String logging, Double exponent, Double min, Double max, Double limit,
                                             String column, String row);

    Data exponentialFilterFunctionSaveOutput(LocationSpec i, LocationSpec location, int window, ZonedDateTime now,
                                             Integer hysteresisPercentage, String logging, Double exponent,
                                             Double min, Double max, Double limit, String column, String row);

    /**
     * Takes from and to bounds, the timestamps of the maximum and the minimum, and flags for
     * averaging and negation, and returns a single Data.
     */
    Data rank(LocationSpec i, ZonedDateTime timeStampFrom, ZonedDateTime timeStampTo, ZonedDateTime timeStampOfMax,
              ZonedDateTime timeStampOfMin, boolean average, boolean negative);

    // not saving function
    Data exponentialFilterFunction(LocationSpec i, int window, ZonedDateTime timeStamp, Integer hysteresisPercentage,
                                   String logging, Double exponent, Double min, Double max, Double limit,
                                   String column, String row);
}
