/*
 * Mutable per-tank mixer settings with built-in defaults, read and changed through Lombok getters
 * and setters.
 */
package dk.elrirex.commons.mixerservice;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MixerTankParameters {

    /**
     * Lombok keeps these upper-case names in its accessors, e.g. getTIME_KEEP and setTIME_KEEP.
     */
    private double TIME_KEEP = 120;
    private double Q_LIMIT_2_MIXERS = 200;
    private double TIME_OPERATION = 10;
    private double NH4_LIMIT_2_MIXERS = 6;
    private double NH4NO3_LIMIT_2_MIXERS = 6;
    private double NH4_FILTERTIME = 19;
    private double NH4NO3_FILTERTIME = 19;
    private double Q_FILTERTIME = 200;
    private double TIME_ALTERNATING = 24;
    private double TIME_OFF_DEFAULT = 10;
    private double STATE_MIXER_DURING_N = 1;
    private double STATE_ACTIVE = 1;
    /**
     * Each default table has four two-value rows. In all three tables the last two rows share
     * their first value, with second values 10 and 0.
     */
    private double[][] TIME_OFF_NH4_CRITERIAFUNCTION = { { 0.0, 25.0 }, { 2.0, 20 }, { 5.0, 10 }, { 5.0, 0.0 } };
    private double[][] TIME_OFF_NH4NO3_CRITERIAFUNCTION = { { 0.0, 25.0 }, { 2.0, 20 }, { 5.0, 10 }, { 5.0, 0.0 } };
    private double[][] TIME_OFF_Q_CRITERIAFUNCTION = { { 200.0, 25.0 }, { 300.0, 15 }, { 500.0, 10 }, { 500.0, 0.0 } };

}
