/*
 * Pairs each chart type constant with a string identifier and resolves identifiers back to
 * constants.
 */
package dk.elrirex.commons.cloud.web.graphs;

public enum ChartTypeEnum {

    CURVE("curve"),
    CURVE_STEP("curveStep"),
    AREA_CURVE("areaCurve"),
    AREA_CURVE_STEP("areaCurveStep"),
    AREA_CURVE_STEP_R("areaCurveStepR"),
    BAR_CHART_R("barChartR"),
    PLOT_BAND("plotBand");

    ChartTypeEnum(String name) {
        this.name = name;
    }

    public final String name;

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive linear match on the identifier; unknown or null text yields null
     * rather than an exception.
     */
    public static ChartTypeEnum fromString(String text) {
        for (ChartTypeEnum chartType : ChartTypeEnum.values()) {
            if (chartType.name.equals(text)) {
                return chartType;
            }
        }
        return null;
    }
}
