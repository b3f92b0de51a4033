/*
 * Describes one line plot on a chart: a value, its y-axis (1 by default), an origin with its
 * arguments, a unit and a location.
 */
package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LinePlot {

    private double value;
    private int yAxis = 1;
    private String origin;
    private List<String> originArgs = new ArrayList<>();

    private Unit unit;

    private LocationSpec locationSpec;

    /**
     * Returns the primitive field boxed as an Integer, so the result is never null.
     */
    public Integer getyAxis() {
        return yAxis;
    }
}
