package dk.elrirex.commons.sewer;

import lombok.Getter;
import lombok.Setter;

/**
 * Field names stay upper case, so Lombok generates accessors such as getACTIVE_STATE() and
 * setVOLUMEWATER_STOP(...); renaming a field renames its accessor. Every value is a double,
 * ACTIVE_STATE included, so state checks compare doubles. The criteria arrays are handed out and
 * taken in by reference through the generated getters and setters, so a change made through one
 * reference is seen everywhere. In the defaults, VOLUMEWATER_START and VOLUMEWATER_EMPTY (1400)
 * sit below VOLUMEWATER_STOP (5500). Those two values also appear as IN points in
 * CORRECTION_FILLING_CRITERIAFUNCTION, whose rows keep IN ascending.
 */
@Getter
@Setter
/**
 * Parameters which can be changed using Interactive MMI.
 */
public class EqualizationParameters {
    /**
     * Control state. 0 is off, 1 is on, 2 is manual
     * Default - is on
     */
    private double ACTIVE_STATE = 1;
    /**
     * Filter constant discharge at sewer treatment plant
     * Default - 0.5
     * Unit - [-]
     */
    private double Q_24H_FILTER_CONSTANT = 0.5;
    /**
     * Average samples for discharge average 24h
     * Default - 6
     * Unit - [hours}
     */
    private double TIME_24H_CALCTIME = 6.0;
    /**
     * Full utilization threshold for equalisation area
     * Default - 5500
     * Unit - [m3]
     */
    private double VOLUMEWATER_STOP = 5500;
    /**
     * Emptying threshold for equalisation area
     * Default - 1400
     * Unit - [m3]
     */
    private double VOLUMEWATER_EMPTY = 1400;
    /**
     * Start filling threshold for equalization area
     * Default - 1400
     * Unit - [m3]
     */
    private double VOLUMEWATER_START = 1400;
    /**
     * Calculate this many samples and take average (filters out spikes)
     * Default - 0.5
     * Unit - [minutes]
     */
    private double VOLUMEWATER_FILTER = 0.5;
    /**
     * Calculate flow this many samples and take average (filters out spikes)
     * Default - 0.5
     * Unit - [minutes]
     */
    private double FLOW_FILTER = 0.5;
    /**
     * Control setpoint 120% = 1.2
     * Default - full open
     * Unit - [-]
     */
    private double CTRL1 = 1;
    /**
     * Manual setpoint for discharge at sewer treatment plant, if active_state = 2
     * Default - 230
     * Unit - [m3/h]
     */
    private double Q_24H_MANUAL_AVERAGE = 230;
    /**
     * SKY THRESHOLD
     * Default - 500 (near infinity)
     * Unit - [m3/h]
     */
    private double Q_SWM_LIMIT = 500;
    /**
     * During this rain event empty faster (default is slowest possible)
     * Default - 500 (near infinity)
     * Unit - [m3/h]
     */
    private double Q_EMPTING = 500;
    /**
     * Predicted maximum flow (to compensate for predictive error)
     * Default - 500 (near infinity)
     * Unit - [m3/h]
     */
    private double Q_FORECAST_MAX = 500;
    /**
     * Hours predicted for maximum flow
     * Default - 120
     * Unit - [hours]
     */
    private double TIME_FORECAST_Q = 120;
    /**
     * Parameter for adjustment according to price
     * Default - 0.0
     * Unit - [€/€]
     */
    private double PRICE_SWITCH = 0.0;
    /**
     * Price around which V normal equal to zero (equalization area is not filled or emptied at all)
     * Default - 0.0
     * Unit - [€/MWh]
     */
    private double PRICE_ZONE = 0.0;
    /**
     * PRICE_ZONE CRITERIAFUNCTION-ARRAY *
     * Rows have format [IN OUT]
     * Default - {{0.5, 1.3}, {0.9, 1.0}, {1.1, 1.0}, {1.5, 0.7}};
     * Unit - [€/€]
     */
    private double[][] PRICE_CORRECTION_CRITERIAFUNCTION = {{0.5, 1.3}, {0.9, 1.0}, {1.1, 1.0}, {1.5, 0.7}};
    /**
     * CORRECTION_FILLING_CRITERIAFUNCTION-ARRAY *
     * Represents a criteriafunction which is multiplied to the V normal calculated from the area to adjust filling
     * of equalization area based on water level. At default settings it assumes the top of the area is not accessible with
     * full capacity the top of the equalization area anyway. You can use this to prepare the equalization area  emptying before
     * a certain water level is reached. Rows have format [IN OUT]
     * Default - {{0.0, 1.0}, {1400.0, 1.0}, {5500.0, 1.0}, {8000.0, 1.0}};
     * Unit - [-]
     */
    private double[][] CORRECTION_FILLING_CRITERIAFUNCTION = {{0.0, 1.0}, {1400.0, 1.0}, {5500.0, 1.0}, {8000.0, 1.0}};
    /**
     * Percentage of the volume reserved for the ATS system - ATS system will empty the
     * equalization area as long as there is some  - default 10%
     * Default - 10
     * Unit - [%]
     */
    private double PCT_ATS = 10;
    /**
     * Setting to activate market behavior for ATS: in case ats_switch=0 the ats system will only
     * empty the reserve volume. In case ats_switch=1 the ats system will in addition correct the flow towards the sewer treatment according to its price signal.
     * Default - 0.0
     * Unit - [-]
     */
    private double ATS_SWITCH = 0.0;
}
