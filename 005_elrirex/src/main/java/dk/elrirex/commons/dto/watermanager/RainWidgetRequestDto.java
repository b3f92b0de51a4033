/*
 * Requests rain widget data for several rain gauges and forecast locations, through public fields
 * that also get Lombok accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RainWidgetRequestDto {
    public List<LocationSpec> rainGauges;
    public List<String> forecastLocations;
}
