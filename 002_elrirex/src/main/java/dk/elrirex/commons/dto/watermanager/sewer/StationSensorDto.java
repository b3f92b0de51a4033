/*
 * Carries one station sensor's location spec, coordinates, capacity and unit, with accessors,
 * value equality and constructors supplied by Lombok.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StationSensorDto {
  private LocationSpec location;
  private Double lat;
  private Double lon;
  private double maxVolume;
  private Unit unit;

  /**
   * Leaves unit null. maxVolume is the value StationDto sums when merging basins.
   */
  public StationSensorDto(LocationSpec location, Double lat, Double lon, double maxVolume) {
    this.location = location;
    this.lat = lat;
    this.lon = lon;
    this.maxVolume = maxVolume;
  }
}
