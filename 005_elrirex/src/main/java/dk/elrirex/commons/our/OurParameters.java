package dk.elrirex.commons.our;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OurParameters {

    // Relation between DO-interval and OUR-interval
    private double OUR_RELATION_MIN = 0.5;
    /**
     * Lower and upper bounds of the same ratio.
     */
    private double OUR_RELATION_MAX = 1.5;
    // Time multiplication factor for filter on OUR - 30 means 30 times the data point timestep
    private double OUR_FILTERTIME = 30;
    // Oxygen uptake (g/m3/min)
    private double OUR_O2_UPTAKE = 0.016;
    // Diffuser effectivity factor from linemeasurement to tank
    private double OUR_DIFFUSER_EFFECTIVITY = 1;
    /**
     * Each row is a pair, and every second value is 1.
     */
    private double[][] OUR_O2_UPTAKE_CRITERIAFUNCTION_FACTOR = new double[][] { { 0, 1 }, { 2, 1 }, { 5, 1 }, { 10, 1 } };

}
