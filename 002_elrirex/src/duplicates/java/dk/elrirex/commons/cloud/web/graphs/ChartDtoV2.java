/*
 * Holds the data that describes a chart: a group, two y-axis labels, line plots and a list of
 * curve definitions. Each curve carries styling, axis limits, plot lines and flags. A curve's type
 * string is turned into a ChartTypeEnum through ChartTypeEnum.fromString when it is set.
 */
package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChartDtoV2 {

    private String group;
    private String yAxis1;
    private String yAxis2;
    private List<LinePlot> linePlots;

    private List<ChartCurveType> curves = new ArrayList<>();

    @Data
    public static class ChartCurveType {

        private String plantName;
        private LocationSpec location;
        private Double lineWidth;
        private String color;
        private String type;
        private ChartTypeEnum chartType;
        private Integer yAxisMin;
        private Integer yAxisMax;
        private List<PlotLine> plotLines = new ArrayList<>();
        private Integer yAxis;
        private Boolean uncertainty;
        private Integer forecast;

        // Only the resolved chart type is kept; the raw type string is not stored
        public void setType(String type) {
            // A null or unrecognised string sets chartType to null; for example, "CurveStep" with
            // the wrong case gives null.
            this.chartType = ChartTypeEnum.fromString(type);
        }

        /**
         * Returns the stored chartType. Only when that is null and type holds text does it resolve
         * type, and it does so on every call without caching the result.
         */
        public ChartTypeEnum getChartType() {
            if(chartType == null && type != null){
                return ChartTypeEnum.fromString(type);
            }

            return chartType;
        }
    }

    @Data
    public static class PlotLine {
        private String text;
        private String value;
    }
}
