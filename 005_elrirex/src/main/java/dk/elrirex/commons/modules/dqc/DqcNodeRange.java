package dk.elrirex.commons.modules.dqc;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Specify the boundary of a range in a DQC nodes configuration
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcNodeRange {

    /** Lower limit to accept of data */
    private Double lowerLimit;

    /** Upper limit to accept of data */
    private Double upperLimit;

    /** Length of the period */
    private int period;

    /** Maximum amount the value may change on period */
    private Double change;

    /** Minimum standard deviation of the period */
    private Double minStDev;

    /** Maximum standard deviation of the period */
    private Double maxStDev;
}
