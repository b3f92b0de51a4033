/*
 * The single-location form of the rain widget request, holding one rain gauge and one forecast
 * location string.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RainWidgetSinglesRequestDto {
    public LocationSpec rainGauge;
    public String forecastLocation;
}
