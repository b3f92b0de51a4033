/*
 * Lombok @Data bean holding a missing-data factor, zero by default, and FlowDistributionParameters
 * keyed by receiver string.
 */
package dk.elrirex.commons.flowdistribution;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class FlowDistributionGeneralParameters {
    private double MISSING_DATA_FACTOR = 0.0;
    private Map<String, FlowDistributionParameters> receivers = new HashMap<>();
}
