package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * DTO describing a group of chart curves.
 */
@Data
public class ChartDtoV2 {

    private String group;

    private String yAxis1;

    private String yAxis2;

    private List<ChartCurveType> curves = new ArrayList<>();

    /**
     * Nested inner class data type describing a single charts curve.
     */
    @Data
    public static class ChartCurveType {

        private String plantName;

        private LocationSpec location;

        private double lineWidth;

        private String color;

        private String type;

        private ChartTypeEnum chartType;

        private Integer yAxisMin;

        private Integer yAxisMax;

        private List<PlotLine> plotLines = new ArrayList<>();

        private int yAxis;

        private boolean uncertainty;

        private Integer forecast;

        // Only the parsed chart type is kept; the raw type string is not stored
        public void setType(String type) {
            // An unknown or null string sets chartType to null and clears any earlier value.
            this.chartType = ChartTypeEnum.fromString(type);
        }

        public ChartTypeEnum getChartType() {
            // setType never writes the type field. This fallback applies only if type was filled
            // some other way, and an unknown string still gives null.
            if (chartType == null && type != null) {
                return ChartTypeEnum.fromString(type);
            } else {
                return chartType;
            }
        }
    }

    @Data
    public static class PlotLine {

        private String text;
        private String value;

    }

}
