/*
 * Wraps a list of Forecast objects; no-args construction starts it empty, while the all-args
 * constructor stores the list given.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.Forecast;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ForecastDto {
    private List<Forecast> forecast = new ArrayList<>();
}
