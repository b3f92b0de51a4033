/*
 * Wraps several time series or an error message, and each one-argument constructor fills one field
 * while leaving the other null.
 */
package dk.elrirex.commons.weatherservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class TimeSeriesListDto {
    private List<TimeSeriesDto> timeSeries;
    private String error;

    public TimeSeriesListDto(List<TimeSeriesDto> timeSeries) {
        this.timeSeries = timeSeries;
    }

    public TimeSeriesListDto(String error) {
        this.error = error;
    }
}
