/*
 * Lombok-generated mutable holder for one check result: an over-threshold flag, a parameter name,
 * a threshold, a location and the latest value.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;

@lombok.Data
public class DynamicsCheckerValue {
    private Boolean overThreshold;
    private String parameterName;
    private Double threshold;
    private LocationSpec fitLocationSpec;
    private Data latestValue;
}
