/*
 * Holds SulfiLogger time-series results as two time-keyed maps, one for temperature and one for
 * H2S, plus an error text. Lombok generates the accessors, the equality methods and every
 * constructor except the error-only one.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@ClassDoc(name = "SulfiLoggerResponseDto", value = "This object contains timeseries measurements from SulfiLogger")
public class SulfiLoggerTimeSeriesResponseDto {
  @FieldDoc("Map of time and temperature in celcius")
  private Map<ZonedDateTime, Double> temperature = new HashMap<>();

  @FieldDoc("Map of time and H2S measurement in mg/l")
  private Map<ZonedDateTime, Double> h2S = new HashMap<>();

  @FieldDoc("Error message in case of failure")
  private String error;

  /**
   * Only the error is set here, but the field initializers still run, so both maps start empty
   * rather than null.
   */
  public SulfiLoggerTimeSeriesResponseDto(String error) {
    this.error = error;
  }
}
