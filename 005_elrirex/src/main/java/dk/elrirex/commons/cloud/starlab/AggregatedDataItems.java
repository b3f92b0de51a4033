/*
 * Mutable list of AggregatedDataItem; the list starts empty so addItem can append at once, though
 * the all-args constructor and setter replace it.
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

public class AggregatedDataItems {
    private List<AggregatedDataItem> items = new ArrayList<>();

    public void addItem(AggregatedDataItem forecastItem) {
        items.add(forecastItem);
    }
}
