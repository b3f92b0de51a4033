/*
 * Pairs one geographic point with its forecast values, which start as an empty list.
 */
package dk.elrirex.commons.weatherservice;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class PointSeriesDto {
    private GeoLocationDto latlon;
    private List<Double> forecast = new ArrayList<>();
}
