/*
 * Groups a limit, compliance flag, latest datum, datum list and two LocationSpec references, with
 * Lombok accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.web.DatumDto;

import java.util.List;

import lombok.Data;

@Data
public class ComplianceValue {

    private Double limit;
    private Integer timeBack;
    private Boolean compliance;
    private DatumDto lastValue;
    private List<DatumDto> threeDayHourAverage;

    private LocationSpec threeHourAverageLocation;
    private LocationSpec twentyfourHourAverageLocation;

    /**
     * Primitive, so it defaults to false, while the boxed fields default to null.
     */
    private boolean ignore;
}
