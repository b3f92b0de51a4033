/*
 * Pairs a calculated location with the source locations it is built from.
 */
package dk.elrirex.commons.precalculations;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrecalculatedDataInfo implements Comparable<PrecalculatedDataInfo> {
    private LocationSpec calculatedLocation;
    private List<LocationSpec> sources;

    /**
     * Orders instances by the text form of calculatedLocation using an alphanumerical comparator,
     * so the sources do not affect the order.
     */
    @Override
    public int compareTo(PrecalculatedDataInfo o) {
        AlphaNumericalComparator comparator = new AlphaNumericalComparator();
        return comparator.compare(this.calculatedLocation.toText(), o.calculatedLocation.toText());
    }
}
