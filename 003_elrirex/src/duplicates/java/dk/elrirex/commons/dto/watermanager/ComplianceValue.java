/*
 * Lombok-generated mutable bean carrying one compliance result: limit, look-back, pass flag,
 * latest datum and averaged series with their locations.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.web.DatumDto;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ComplianceValue {
    private Double limit;
    private Integer timeBack;
    /**
     * Primitive, so it reads false until set, unlike the nullable boxed limit.
     */
    private boolean compliance;
    private DatumDto lastValue;
    private List<DatumDto> threeDayHourAverage;
    private LocationSpec threeHourAverageLocation;
    private LocationSpec twentyfourHourAverageLocation;
    private boolean ignore;
}
