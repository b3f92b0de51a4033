/*
 * Plain holder of prediction lists; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package dk.elrirex.commons.rpredictionservice;

import java.util.List;

import lombok.Data;

@Data
public class RPredictionResult {
    private List<Double> pred;
    private List<Double> rates;
    private List<Double> delay;
    private List<Double> estN2oChange;
}
