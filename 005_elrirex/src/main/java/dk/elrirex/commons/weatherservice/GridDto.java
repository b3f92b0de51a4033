/*
 * Holds a forecast grid for one product, where timeSteps gives the times and each PointSeriesDto
 * in sorted holds one location's values.
 */
package dk.elrirex.commons.weatherservice;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class GridDto {

    private String product;
    private ZonedDateTime startDate;
    private List<ZonedDateTime> timeSteps = new ArrayList<>();
    private List<PointSeriesDto> sorted = new ArrayList<>();
    private double columns;

    /**
     * The int column count widens into the double field, and timeSteps keeps its empty default
     * list.
     */
    public GridDto(String product, ZonedDateTime time, List<PointSeriesDto> latLons, int columns) {
        this.product = product;
        startDate = time;
        sorted = latLons;
        this.columns = columns;
    }

    /**
     * Leaves product and startDate null and columns 0, and stores both lists by reference rather
     * than copying them.
     */
    public GridDto(List<ZonedDateTime> timeSteps, List<PointSeriesDto> pointsSerie) {
        setTimeSteps(timeSteps);
        setSorted(pointsSerie);
    }

}
