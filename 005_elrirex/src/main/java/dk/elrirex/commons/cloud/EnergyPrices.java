/*
 * Holds energy prices keyed by timestamp.
 */
package dk.elrirex.commons.cloud;

import java.time.ZonedDateTime;
import java.util.Map;
import java.util.TreeMap;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EnergyPrices {

    /**
     * The default TreeMap keeps timestamps in ascending order; a map passed to the constructor or
     * setter replaces it.
     */
    private Map<ZonedDateTime, Double> prices = new TreeMap<>();

}
