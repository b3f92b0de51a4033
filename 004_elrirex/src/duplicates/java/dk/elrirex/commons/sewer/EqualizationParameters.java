/*
 * Holds the tunable numeric settings for an equalization control as mutable fields with
 * Lombok-generated getters and setters, each starting with a fixed default. The two criteria
 * tables are arrays of two-element rows, each pairing a criterion value with a factor, listed with
 * the criteria in ascending order.
 */
package dk.elrirex.commons.sewer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EqualizationParameters {
    private double ACTIVE_STATE = 1.0;

    private double Q_24H_FILTER_CONSTANT = 0.5;
    private double TIME_24H_CALCTIME = 6.0;
    /**
     * The default stop volume of 5500 sits above the empty and start defaults of 1400, and 1400
     * and 5500 also appear as criteria points in the filling table.
     */
    private double VOLUMEWATER_STOP = 5500;
    private double VOLUMEWATER_EMPTY = 1400;
    private double VOLUMEWATER_START = 1400;
    private double VOLUMEWATER_FILTER = 0.5;
    private double FLOW_FILTER = 0.5;

    private double CTRL1 = 1;
    private double Q_24H_MANUAL_AVERAGE = 230;
    private double Q_SWM_LIMIT = 500;
    private double Q_EMPTING = 500;
    private double Q_FORECAST_MAX = 500;


    private double TIME_FORECAST_Q = 120;

    private double PRICE_SWITCH = 0.0;
    /**
     * double[PriceFactor][0] = PriceCriteria
     * double[PriceFactor][1] = PriceFactor
     */
    private double[][] PRICE_CORRECTION_CRITERIAFUNCTION = {{0.5,1.3},{0.9,1},{1.1,1},{1.5,0.7}};
    /**
     * double[FillCriteria][0] = VolumeWaterCriteria
     * double[FillCriteria][1] = FillCriteria
     */
    private double[][] CORRECTION_FILLING_CRITERIAFUNCTION = {{0,1},{1400,1},{5500,1},{8000,1}};
    private double PCT_ATS = 10.0;
    private double ATS_SWITCH = 0.0;
}
