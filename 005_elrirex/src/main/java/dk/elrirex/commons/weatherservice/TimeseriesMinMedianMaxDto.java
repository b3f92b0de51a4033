/*
 * Holds one TimeSeriesDto each for minimum, median and maximum, plus an error text. Lombok adds
 * accessors and the no-arg and all-fields constructors.
 */
package dk.elrirex.commons.weatherservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeseriesMinMedianMaxDto {

   private TimeSeriesDto minTimeSeries;
   private TimeSeriesDto medianTimeSeries;
   private TimeSeriesDto maxTimeSeries;
   private String error;

   public TimeseriesMinMedianMaxDto(TimeSeriesDto minTimeSeries, TimeSeriesDto medianTimeSeries, TimeSeriesDto maxTimeSeries) {
      this.minTimeSeries = minTimeSeries;
      this.medianTimeSeries = medianTimeSeries;
      this.maxTimeSeries = maxTimeSeries;
   }
   /**
    * Error-only form leaves all three series null, so readers should check error first.
    */
   public TimeseriesMinMedianMaxDto(String error) {
      this.error = error;
   }

}
