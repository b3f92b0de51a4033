/*
 * Lombok @Data bean of tuning defaults, such as gain 0.01, Q between 10 and 1000, and weight 100.
 */
package dk.elrirex.commons.flowdistribution;

import lombok.Data;

@Data
public class FlowDistributionParameters {
    private double PROPORTIONAL_GAIN = 0.01;
    private double Q_FILTERFACTOR = 0.10;
    private double STATE = 1.0;
    private double Q_MAX = 1000.0;
    private double Q_MIN = 10.0;
    private double Q_MAX_PCT = 100.0;
    /**
     * 00.0 is an ordinary double literal equal to 0.0.
     */
    private double Q_MIN_PCT = 00.0;
    private double WEIGHT_FACTOR = 100.0;
    private double DEVIATION = 100.0;
}
