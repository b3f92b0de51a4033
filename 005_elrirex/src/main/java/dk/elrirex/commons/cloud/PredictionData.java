/*
 * Pairs a Data prediction with an array of coefficients; both fields start null.
 */
package dk.elrirex.commons.cloud;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PredictionData {
    private Data prediction;
    private double[] coefficients;
}
