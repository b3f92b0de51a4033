/*
 * Mutable Lombok bean for one threshold check on a named parameter, with its location and latest
 * datum.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.web.DatumDto;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class DynamicsCheckerValue {
    /**
     * Boxed, so it is null until set.
     */
    private Boolean overThreshold;
    private String parameterName;
    private Double threshold;
    private LocationSpec fitLocationSpec;
    private DatumDto latestValue;
}
