/*
 * Mutable list of AggregatedForecastsItem that starts empty, so addForecastItem appends directly;
 * the all-args constructor and setter swap in the given list.
 */
package dk.elrirex.commons.cloud.starlab;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor

public class AggregatedForecastsItems {
    private List<AggregatedForecastsItem> items = new ArrayList<>();

    public void addForecastItem(AggregatedForecastsItem forecastItem) {
        items.add(forecastItem);
    }
}
