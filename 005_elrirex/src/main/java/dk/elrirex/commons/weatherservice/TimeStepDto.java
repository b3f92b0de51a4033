package dk.elrirex.commons.weatherservice;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A time step consisting of ensemble values and deterministic value.
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeStepDto {
  /**
   * Starts empty rather than null, but the all-args constructor or setter can still set it to
   * null.
   */
  private List<Double> ensemble = new ArrayList<>();
  /**
   * Deterministic value.
   */
  private double value;

  /**
   * Quality flag.
   */
  private double quality;
  // time of the time step
  private ZonedDateTime time;
}
