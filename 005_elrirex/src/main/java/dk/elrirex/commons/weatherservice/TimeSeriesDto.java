/*
 * Reports a forecast time series for one requested location and the grid point used, or an error
 * message in place of data, with Lombok supplying accessors, equality and a nine-field
 * constructor.
 */
package dk.elrirex.commons.weatherservice;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeSeriesDto {

    private String product;
    private ZonedDateTime startDate;
    private GeoLocationDto request;
    private GeoLocationDto gridPoint;
    private List<TimeStepDto> timeSteps = new ArrayList<>();
    private boolean uniformDuration;
    private long timeStepInMinutes;
    private String info;
    private String error;

    /**
     * Sets every field except error, which stays null.
     */
    public TimeSeriesDto(String product, ZonedDateTime startDate, GeoLocationDto request, GeoLocationDto gridPoint, List<TimeStepDto> timeSteps, boolean uniformDuration, long timeStepInMinutes, String info) {
        this.product = product;
        this.startDate = startDate;
        this.request = request;
        this.gridPoint = gridPoint;
        this.timeSteps = timeSteps;
        this.uniformDuration = uniformDuration;
        this.timeStepInMinutes = timeStepInMinutes;
        this.info = info;
    }

    /**
     * Gives an error-only result in which the other fields keep their defaults: timeSteps is an
     * empty list, uniformDuration is false and timeStepInMinutes is 0.
     */
    public TimeSeriesDto(String error) {
        this.error = error;
    }

}
