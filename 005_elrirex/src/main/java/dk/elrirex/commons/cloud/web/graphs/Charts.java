/*
 * Holds chart lists keyed by group name plus a default period, and builds the ordered key list for
 * display. Keys not starting with LOCATION come first, sorted by AlphaNumericalComparator. Any
 * LOCATION keys are collapsed into one trailing CATCHMENT entry.
 */
package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Charts {

    private double defaultPeriod;

    private Map<String, List<Chart>> charts;

    public static final String LOCATION = "LOCATION";

    public Charts(double defaultPeriod, Map<String, List<Chart>> charts) {
        this.defaultPeriod = defaultPeriod;
        this.charts = charts;
    }

    /**
     * Returns an empty list when no chart map is set.
     */
    public List<String> findKeys() {
        if (charts == null || charts.keySet() == null) {
            return new ArrayList<>();
        }
        List<String> nonSewerKeys = charts
                .keySet()
                .stream().filter(key -> !key.startsWith(LOCATION))
                .sorted(new AlphaNumericalComparator())
                .collect(Collectors.toList());
        List<String> sewerKeys =  charts
                .keySet()
                .stream().filter(key -> key.startsWith(LOCATION))
                .sorted(new AlphaNumericalComparator())
                .collect(Collectors.toList());

        // LOCATION keys are never returned themselves; e.g. keys B, A, LOCATION1 yield A and B in
        // comparator order followed by the CATCHMENT constant's string.
        if (!sewerKeys.isEmpty()) {
            nonSewerKeys.add(UnitOperationEnum.CATCHMENT.toString());
        }

        return nonSewerKeys;
    }
}
