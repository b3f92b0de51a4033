/*
 * Wraps a list of ForecastItem objects, with Lombok supplying accessors, equality, toString and
 * both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.starlab.ForecastItem;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ForecastItemsDto {
    /**
     * Empty after no-args construction; the all-args constructor stores whatever list it receives,
     * including null.
     */
    private List<ForecastItem> forecastItems = new ArrayList<>();
}
