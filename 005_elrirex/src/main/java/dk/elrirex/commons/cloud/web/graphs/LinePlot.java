package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.Unit;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A line at a fixed value in a chart
 */
@NoArgsConstructor
@Data
public class LinePlot {

	private double value;

    /**
     * Which axis should this be drawn on
     */
	private int yAxis = 1;

    /**
     * What the line represents
     */
	private String origin;

    /**
     * Extra args to describe the line
     */
	private List<String> originArgs = new ArrayList<>();

    /**
     * The measurement unit for the given line
     */
    private Unit unit;

	/**
	 * yAxis defaults to 1; this returns it boxed, alongside Lombok's getYAxis.
	 */
	public Integer getyAxis() {
		return yAxis;
	}
}
