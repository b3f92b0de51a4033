/*
 * One forecast step with its value, quality, time and ensemble members, copied field by field from
 * a TimeStepDto by create, which returns null for a null dto.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.weatherservice.TimeStepDto;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class TimeStep {
  private List<Double> ensemble = new ArrayList<>();
  private double value;
  private double quality;
  private ZonedDateTime time;

  public static TimeStep create(TimeStepDto dto) {
    if (dto != null) {
      return new TimeStep(dto.getEnsemble(), dto.getValue(), dto.getQuality(), dto.getTime());
    }
    return null;
  }
}
