/*
 * Lombok bean for one location's compliance result: the limit, the time-back, a pass/fail flag,
 * the last reading and two averaging locations.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;

@lombok.Data
public class ComplianceValue {
    private Double limit;
    private Integer timeBack;
    /**
     * This is a primitive, so it reads false until it is set, unlike the nullable wrapper fields
     * beside it.
     */
    private boolean compliance;
    private Data lastValue;
    private LocationSpec threeHourAverageLocation;
    private LocationSpec twentyfourHourAverageLocation;

}
