/*
 * Holds a mutable list of ForecastItem entries that starts out empty.
 */
package dk.elrirex.commons.cloud.starlab;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class ForecastItems {

    private List<ForecastItem> forecastItems = new ArrayList<>();

    /**
     * Appends to whichever list the field holds, so a list supplied through the setter or
     * constructor is changed in place.
     */
    public void addForecastItem(ForecastItem forecastItem) {
        forecastItems.add(forecastItem);
    }
}
