/*
 * Declares the numeric helpers offered to scripts as 'mathtools': curve evaluation over coordinate
 * tables, an on/off switch, time-series filters over a location's stored data and a rank
 * calculation. The table-based calls take plain doubles and a double[][] and return a number or a
 * boolean. The filter and rank calls take a LocationItem and a time, work on data around that time
 * and return a DataItem. Many optional settings are boxed types whose null selects a documented
 * default. Every method declares throws Exception, so script code must catch the exception or pass
 * it on.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.DataItem;
import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;

/**
 * The example fills rows of two values each, such as 1.5 and 1.2, and evaluates the s-function at
 * x = 2.0 over that table.
 */
@ClassDoc(name = "MathTools", value = "The Interface MathTools contains various advanced matematical operations.")
@ExampleDoc(" double[][] corr = new double[4][2]\n"
        + "corr [0][0] = 1.5\n"
        + "corr [0][1] = 1.2\n"
        + "corr [1][0] = 5.0\n"
        + "corr [1][1] = 4.0\n"
        + "corr [2][0] = 8.0\n"
        + "corr [2][1] = 7.0\n"
        + "double result = mathtools.sFunction(2.0,corr)")
public interface StarLabMathToolsService {

    /**
     * Uses the same coor table layout as criteriaFunction, so one table built by a script can feed
     * both calls.
     */
    @MethodDoc("Calculates s-function.")
    @ParamDocs({
        @ParamDoc(type = "double", name = "x", value = "The value on the x-axis"),
        @ParamDoc(type = "double[][]", name = "coor", value = "An array of coordinates"),})
    @ReturnDoc("The result of the s-function as double")
    public double sFunction(double x, double[][] coor) throws Exception;

    /**
     * Unlike sFunction, it also takes a y-value, ytest, and answers with a boolean instead of a
     * number computed at x.
     */
    @MethodDoc("Calculates criteriaFunction.")
    @ParamDocs({
        @ParamDoc(type = "double", name = "x", value = "The value on the x-axis"),
        @ParamDoc(type = "double", name = "ytest", value = "The value on the y-axis"),
        @ParamDoc(type = "double[][]", name = "coor", value = "An array of coordinates"),})
    @ReturnDoc("The result of the criteria function as boolean")
    public boolean criteriaFunction(double x, double ytest, double[][] coor) throws Exception;

    /**
     * The previous state and the result are both doubles, so the result of one call can be given
     * as previousOnOff to the next call, together with the value and the low and high limits.
     */
    @MethodDoc("Calculates onOffFunction.")
    @ParamDocs({
        @ParamDoc(type = "double", name = "previousOnOff", value = ""),
        @ParamDoc(type = "double", name = "value", value = ""),
        @ParamDoc(type = "double", name = "low", value = ""),
        @ParamDoc(type = "double[][]", name = "high", value = ""),})
    @ReturnDoc("The result of the onoff function as double")
    public double onOffFunction(double previousOnOff, double value, double low, double high) throws Exception;

    /**
     * Overload with an outputLocation; the other movingAverageFunction omits it and otherwise
     * takes the same values in the same order after location.
     */
    @MethodDoc("Calculates movingAverage.")
    @ParamDocs({
        // Null defaults: timeStepLength falls back to 2 minutes, and each quality limit falls back
        // to the other one, or to 0.5 if both are null. For example, badQualityLimit null with
        // goodQualityLimit 0.8 gives 0.8 for both, and two nulls give 0.5 for both. filterPeriod
        // is an int, so it cannot be null.
        @ParamDoc(type = "LocationItem", name = "location", value = "location of the input node"),
        @ParamDoc(type = "LocationItem", name = "outputLocation", value = "location of the output node"),
        @ParamDoc(type = "ZonedDateTime", name = "to", value = "the current time step"),
        @ParamDoc(type = "int", name = "filterPeriod", value = "time to look back for filtering (minutes)"),
        @ParamDoc(type = "Integer", name = "timeStepLength", value = "length of the time steps (if null -> 2 minutes)"),
        @ParamDoc(type = "Double", name = "badQualityLimit", value = "value of the quality where value changes to bad (if null -> goodQuality or 0.5)"),
        @ParamDoc(type = "Double", name = "goodQualityLimit", value = "value of the quality where value changes to good (if null -> badQuality or 0.5)")
    })
    @ReturnDoc("The result of the moving average function as DataItem")
    public DataItem movingAverageFunction(LocationItem location, LocationItem outputLocation, ZonedDateTime to, int filterPeriod, Integer timeStepLength, Double badQualityLimit, Double goodQualityLimit) throws Exception;

    /**
     * The same moving average without an output node, with the same null defaults for the time
     * step and the quality limits.
     */
    @MethodDoc("Calculates movingAverage.")
    @ParamDocs({
        @ParamDoc(type = "LocationItem", name = "location", value = "location of the input node"),
        @ParamDoc(type = "ZonedDateTime", name = "to", value = "the current time step"),
        @ParamDoc(type = "int", name = "filterPeriod", value = "time to look back for filtering (minutes)"),
        @ParamDoc(type = "Integer", name = "timeStepLength", value = "length of the time steps (if null -> 2 minutes)"),
        @ParamDoc(type = "Double", name = "badQualityLimit", value = "value of the quality where value changes to bad (if null -> goodQuality or 0.5)"),
        @ParamDoc(type = "Double", name = "goodQualityLimit", value = "value of the quality where value changes to good (if null -> badQuality or 0.5)")
    })
    @ReturnDoc("The result of the moving average function as DataItem")
    public DataItem movingAverageFunction(LocationItem location, ZonedDateTime to, int filterPeriod, Integer timeStepLength, Double badQualityLimit, Double goodQualityLimit) throws Exception;

    /**
     * Exponential filter over data read back lookBackMinutes from now; the doc asks for a positive
     * value there. filterSwitch chooses the tuning. With "filterFactor", or null, the factor is
     * used, where 1 means no filtering and 0 means heavy filtering. With "filterTime", the filter
     * time in minutes is used. quickStartup set to "on" lets the output quality turn good as soon
     * as the input quality does, and null means "off".
     */
    @MethodDoc("Calculates exponential filter.")
    @ParamDocs({
        // Quality limits default the same way as in movingAverageFunction: a null limit takes the
        // other's value, and both become 0.5 when both are null. A null time step length means 2
        // minutes.
        @ParamDoc(type = "LocationItem", name = "location", value = "location of the input node"),
        @ParamDoc(type = "int", name = "lookBackMinutes", value = "minutes to look back for data in database (should be > 0)"),
        @ParamDoc(type = "ZonedDateTime", name = "now", value = "the current time step"),
        @ParamDoc(type = "Integer", name = "timeStepLength", value = "length of the time steps (if null -> 2 minutes)"),
        @ParamDoc(type = "String", name = "filterSwitch", value = "\"filterFactor\" or \"filterTime\" (if null -> \"filterFactor\")"),
        @ParamDoc(type = "Double", name = "filterFactor", value = "Filter factor value: 1= no filtering, 0= high filtering"),
        @ParamDoc(type = "Double", name = "filterTime", value = "time to look back for filtering (minutes)"),
        @ParamDoc(type = "Double", name = "badQualityLimit", value = "value of the quality where value changes to bad (if null -> goodQuality or 0.5)"),
        @ParamDoc(type = "Double", name = "goodQualityLimit", value = "value of the quality where value changes to good (if null -> badQuality or 0.5)"),
        @ParamDoc(type = "String", name = "quickStartup", value = "if \"on\" the quality of the output is switched to good as soon as the input quality switches from bad to good: \"on\" or \"off\" (if null -> \"off\")")})
    @ReturnDoc("The result of the exponential filter function as DataItem")
    public DataItem exponentialFilterFunction(LocationItem location, int lookBackMinutes, ZonedDateTime now, Integer timeStepLenght, String filterSwitch, Double filterFactor, Double filterTime, Double badQualityLimit, Double goodQualityLimit, String quickStartup) throws Exception;

    /**
     * Overload that adds outputLocation right after location; all later parameters keep the order
     * and the null defaults of the other exponentialFilterFunction.
     */
    @MethodDoc("Calculates exponential filter.")
    @ParamDocs({
        @ParamDoc(type = "LocationItem", name = "location", value = "location of the input node"),
        @ParamDoc(type = "LocationItem", name = "outputLocation", value = "location of the output node"),
        @ParamDoc(type = "int", name = "lookBackMinutes", value = "minutes to look back for data in database (should be > 0)"),
        @ParamDoc(type = "ZonedDateTime", name = "now", value = "the current time step"),
        @ParamDoc(type = "Integer", name = "timeStepLength", value = "length of the time steps (if null -> 2 minutes)"),
        @ParamDoc(type = "String", name = "filterSwitch", value = "\"filterFactor\" or \"filterTime\" (if null -> \"filterFactor\")"),
        @ParamDoc(type = "Double", name = "filterFactor", value = "Filter factor value: 1= no filtering, 0= high filtering"),
        @ParamDoc(type = "Double", name = "filterTime", value = "time to look back for filtering (minutes)"),
        @ParamDoc(type = "Double", name = "badQualityLimit", value = "value of the quality where value changes to bad (if null -> goodQuality or 0.5)"),
        @ParamDoc(type = "Double", name = "goodQualityLimit", value = "value of the quality where value changes to good (if null -> badQuality or 0.5)"),
        @ParamDoc(type = "String", name = "quickStartup", value = "if \"on\" the quality of the output is switched to good as soon as the input quality switches from bad to good: \"on\" or \"off\" (if null -> \"off\")")
    })
    @ReturnDoc("The result of the exponential filter function as DataItem")
    public DataItem exponentialFilterFunction(LocationItem location, LocationItem outputLocation, int lookBackMinutes, ZonedDateTime now, Integer timeStepLenght, String filterSwitch, Double filterFactor, Double filterTime, Double badQualityLimit, Double goodQualityLimit, String quickStartup) throws Exception;

    /**
     * Takes two time windows, from to to and calFrom to calTo, plus an ascending flag and a
     * normalized flag, and returns a DataItem for the location.
     */
    @MethodDoc("Calculates rank.")
    @ParamDocs({
        @ParamDoc(type = "LocationItem", name = "location", value = "location of the input node"),
        @ParamDoc(type = "ZonedDateTime", name = "from", value = ""),
        @ParamDoc(type = "ZonedDateTime", name = "to", value = ""),
        @ParamDoc(type = "ZonedDateTime", name = "calFrom", value = ""),
        @ParamDoc(type = "ZonedDateTime", name = "calTo", value = ""),
        @ParamDoc(type = "boolean", name = "ascending", value = ""),
        @ParamDoc(type = "boolean", name = "normalized", value = "")
    })
    @ReturnDoc("The result of the rank function as DataItem")
    public DataItem rank(LocationItem location, ZonedDateTime from, ZonedDateTime to, ZonedDateTime calFrom, ZonedDateTime calTo, boolean ascending, boolean normalized) throws Exception;
}
