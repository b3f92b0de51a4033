/*
 * Mutable transfer object that collects chart lists per key, along with a default period and a
 * forecast flag.
 */
package dk.elrirex.commons.cloud.web.graphs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ChartsDto {

    private double defaultPeriod;

    private Map<String, List<Chart>> charts = new HashMap<>();

    private boolean forecast;

    /**
     * Replaces any list already stored under the same key.
     */
    public void addCharts(String key, List<Chart> value) {
        charts.put(key, value);
    }
}
