/*
 * Groups three time series, the min, middle and max aggregates, converted from a weather-service
 * TimeseriesMinMedianMaxDto. Each field is filled through TimeSeries.create, so any absent source
 * series stays null.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.weatherservice.TimeseriesMinMedianMaxDto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@ClassDoc(name = "TimeSeriesAggregates", value = "This object contains min mean and max timeseries for HarmonieComeps")
public class TimeSeriesAggregates {
  @FieldDoc("min timeseries")
  private TimeSeries min;
  @FieldDoc("mean timeseries")
  private TimeSeries mean;
  @FieldDoc("max timeseries")
  private TimeSeries max;

  public static TimeSeriesAggregates create(TimeseriesMinMedianMaxDto dto) {
    if (dto != null) {
      TimeSeriesAggregates timeSeries = new TimeSeriesAggregates();
      timeSeries.setMin(TimeSeries.create(dto.getMinTimeSeries()));
      // The mean field is filled from the dto's median series.
      timeSeries.setMean(TimeSeries.create(dto.getMedianTimeSeries()));
      timeSeries.setMax(TimeSeries.create(dto.getMaxTimeSeries()));
      return timeSeries;
    }
    return null;
  }

}
