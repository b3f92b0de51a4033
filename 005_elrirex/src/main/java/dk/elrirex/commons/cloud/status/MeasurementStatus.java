/*
 * Pairs a DriverItem with a quality flag and source; quality starts false, so LineStatus counts
 * the input as good only once it is set.
 */
package dk.elrirex.commons.cloud.status;

import dk.elrirex.commons.iolist.DriverItem;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MeasurementStatus {
    private DriverItem driverItem;
    private boolean quality = false;
    private String source;

    public MeasurementStatus(DriverItem driverItem) {
        this.driverItem = driverItem;
    }
}
