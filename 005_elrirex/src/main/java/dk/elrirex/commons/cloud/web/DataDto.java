/*
 * Pairs a location and unit with a list of datums, and can rescale all of them to percentages of a
 * sensor's range.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DataDto {
    private LocationSpec locationSpec;
    private String unit;
    private List<DatumDto> data;

    /**
     * Leaves locationSpec and unit null.
     */
    public DataDto(List<DatumDto> data) {
        this.data = data;
    }

    public DataDto(LocationSpec locationSpec, List<DatumDto> data) {
        this.locationSpec = locationSpec;
        this.data = data;
    }

    /**
     * Passes the sensor's max and min to every datum, then sets the unit to "%", even if some
     * datums end up null.
     */
    public void convertToPercentage(StationSensor sensor) {
        this.data.stream().forEach(d -> d.convertToPercentage(sensor.getMax(), sensor.getMin()));
        this.unit = "%";
    }
}
