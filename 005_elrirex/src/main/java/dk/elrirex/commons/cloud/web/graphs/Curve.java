/*
 * Holds the display settings for one chart curve: a location spec, a chart type name, axis
 * placement, an optional y-axis range and descriptions attached to particular values. Lombok
 * generates the no-argument constructor, accessors, equals, hashCode and toString. Each overloaded
 * constructor fills a different subset of fields and leaves the rest at their declared defaults.
 * Every overload exists once taking the chart type as a String and once as a ChartTypeEnum, whose
 * name is stored instead.
 */
package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Information about a curve in a chart
 */
@NoArgsConstructor
@Data
public class Curve {

    private LocationSpec locationSpec;

    private String chartType;

    /**
     * None of the constructors set this, so it stays "data" unless the generated setter changes
     * it.
     */
    private String dataSource = "data";

    private Integer yAxis;

    /**
     * Primitive, so constructors that don't take it leave it false, while yAxis, uncertain and the
     * range bounds stay null.
     */
    private boolean xAxis;

    private Boolean uncertain;

    private Long forecast;

    private Map<Double, String> valueDescriptions = new HashMap<>();

    /**
     * Stays true unless a newDesign constructor or the setter changes it.
     */
    private boolean displayInNewDesign = true;

    private String unit;

    private Integer yAxisMax;

    private Integer yAxisMin;

    private Integer activeTreshold;

    public Curve(LocationSpec locationSpec, String chartType,
            Integer yAxis, boolean xAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType;
        this.yAxis = yAxis;
        this.xAxis = xAxis;
    }
    public Curve(LocationSpec locationSpec, String chartType, Integer yAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType;
        this.yAxis = yAxis;
    }

    public Curve(LocationSpec locationSpec, boolean newDesign, String chartType, Integer yAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType;
        this.yAxis = yAxis;
        displayInNewDesign = newDesign;
    }

    public Curve(LocationSpec locationSpec, String chartType,
            Integer yAxis, Integer yAxisMin, Integer yAxisMax) {
        this.locationSpec = locationSpec;
        this.chartType = chartType;
        this.yAxis = yAxis;
        this.yAxisMin = yAxisMin;
        this.yAxisMax = yAxisMax;
    }

    public Curve(LocationSpec locationSpec, String chartType, boolean xAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType;
        this.xAxis = xAxis;
   }




    /**
     * The enum overloads store chartType.getName(), so passing a null enum throws a
     * NullPointerException here.
     */
    public Curve(LocationSpec locationSpec, ChartTypeEnum chartType,
            Integer yAxis, boolean xAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType.getName();
        this.yAxis = yAxis;
        this.xAxis = xAxis;
    }
    public Curve(LocationSpec locationSpec, ChartTypeEnum chartType, Integer yAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType.getName();
        this.yAxis = yAxis;
    }

    public Curve(LocationSpec locationSpec, boolean newDesign, ChartTypeEnum chartType, Integer yAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType.getName();
        this.yAxis = yAxis;
        displayInNewDesign = newDesign;
    }

    public Curve(LocationSpec locationSpec, ChartTypeEnum chartType,
            Integer yAxis, Integer yAxisMin, Integer yAxisMax) {
        this.locationSpec = locationSpec;
        this.chartType = chartType.getName();
        this.yAxis = yAxis;
        this.yAxisMin = yAxisMin;
        this.yAxisMax = yAxisMax;
    }

    public Curve(LocationSpec locationSpec, ChartTypeEnum chartType, boolean xAxis) {
        this.locationSpec = locationSpec;
        this.chartType = chartType.getName();
        this.xAxis = xAxis;
   }

   /**
    * Lombok compares method names ignoring case, so it skips its own getYAxis, getYAxisMax and
    * getYAxisMin and these lowercase forms are the only getters.
    */
   public Integer getyAxis() {
        return yAxis;
    }

    public Integer getyAxisMax() {
        return yAxisMax;
    }

    public Integer getyAxisMin() {
        return yAxisMin;
    }

    public boolean getxAxis() {
        return xAxis;
    }

    /**
     * This is a HashMap put, so a second call with an equal Double key replaces the earlier
     * description.
     */
    public void addValueDescription(Double value, String description) {
        this.valueDescriptions.put(value, description);
    }
}
