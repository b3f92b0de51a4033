/*
 * Carries one station sensor's location spec, optional coordinates and max volume; maxVolume is
 * primitive, so it defaults to 0, while lat and lon may be null.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class StationSensorDto {

    private LocationSpec location;
    private Double lat;
    private Double lon;
    private double maxVolume;
}
