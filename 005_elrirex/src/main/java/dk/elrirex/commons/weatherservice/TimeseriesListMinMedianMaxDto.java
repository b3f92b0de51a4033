/*
 * Bundles three lists of TimeSeriesDto, for minimum, median and maximum, plus an error text.
 * Lombok generates accessors, equality, and the no-arg and four-argument constructors.
 */
package dk.elrirex.commons.weatherservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeseriesListMinMedianMaxDto {

   private List<TimeSeriesDto> minTimeSeries;
   private List<TimeSeriesDto> medianTimeSeries;
   private List<TimeSeriesDto> maxTimeSeries;
   private String error;

   /**
    * Three-list form leaves error null.
    */
   public TimeseriesListMinMedianMaxDto(List<TimeSeriesDto> minTimeSeries, List<TimeSeriesDto> medianTimeSeries, List<TimeSeriesDto> maxTimeSeries) {
      this.minTimeSeries = minTimeSeries;
      this.medianTimeSeries = medianTimeSeries;
      this.maxTimeSeries = maxTimeSeries;
   }

}
