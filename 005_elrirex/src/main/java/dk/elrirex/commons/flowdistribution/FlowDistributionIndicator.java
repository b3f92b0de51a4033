/*
 * Mutable Lombok bean grouping three LocationSpec values: an indicator location plus two output
 * locations suffixed M3h and Pct, settable together or individually.
 */
package dk.elrirex.commons.flowdistribution;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class FlowDistributionIndicator {
    private LocationSpec indicatorLocation;
    private LocationSpec outputLocationM3h;
    private LocationSpec outputLocationPct;
}
