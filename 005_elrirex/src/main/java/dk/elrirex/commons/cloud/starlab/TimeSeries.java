/*
 * Holds one weather time series: its start time, the requested location, the grid-point location,
 * a list of steps and the step-timing details. The create factory builds it from a weather-service
 * TimeSeriesDto, converting both locations through GeoLocation.create and each step through
 * TimeStep.create.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.weatherservice.TimeSeriesDto;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class TimeSeries {
  private ZonedDateTime startDate;
  private GeoLocation request;
  private GeoLocation gridPoint;
  private List<TimeStep> timeSteps = new ArrayList<>();
  private boolean uniformDuration;
  private long timeStepInMinutes;
  private String info;

  /**
   * Returns null for a null dto, so TimeSeriesAggregates.create can pass an absent series straight
   * through.
   */
  public static TimeSeries create(TimeSeriesDto dto) {
    if (dto != null) {
      TimeSeries timeSeries = new TimeSeries();
      timeSeries.setStartDate(dto.getStartDate());
      timeSeries.setRequest(GeoLocation.create(dto.getRequest()));
      timeSeries.setGridPoint(GeoLocation.create(dto.getGridPoint()));
      // A null entry in the dto's step list becomes a null TimeStep, because TimeStep.create
      // returns null for it.
      timeSeries.setTimeSteps(dto.getTimeSteps().stream().map(TimeStep::create).collect(Collectors.toList()));
      timeSeries.setUniformDuration(dto.isUniformDuration());
      timeSeries.setTimeStepInMinutes(dto.getTimeStepInMinutes());
      timeSeries.setInfo(dto.getInfo());
      return timeSeries;
    }
    return null;
  }
}
