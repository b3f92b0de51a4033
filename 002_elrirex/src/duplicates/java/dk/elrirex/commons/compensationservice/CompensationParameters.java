/*
 * Holds compensation settings: per-tank parameters keyed by string, plus global defaults for O2
 * setpoints, first-flush aeration and MBBR limits, with Lombok generating accessors, equals and
 * hashCode.
 */
package dk.elrirex.commons.compensationservice;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class CompensationParameters {
    /**
     * Starts as an empty mutable map, so lookups on a fresh instance return null until entries are
     * added.
     */
    private Map<String, CompensationTankParameters> tankParameters = new HashMap<>();
    private double LINEWD = 1.0;
    private double O2_SETPOINT_MIN = 0.0;
    private double O2_SETPOINT_MAX = 3.0;
    private double O2_SETPOINT_FIRST_FLUSH = 3.0;
    private double AERATION_SETPOINT_FIRST_FLUSH = 300.0;
    private double MBBR_O2_SAFETY = 7.0;
    private double MBBR_LEVEL_MAX = 4.0;
}
