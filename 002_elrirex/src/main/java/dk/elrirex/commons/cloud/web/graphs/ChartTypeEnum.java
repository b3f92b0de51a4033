/*
 * Lists the chart drawing types, each paired with a camelCase name, and fromString maps such a
 * name back to its constant.
 */
package dk.elrirex.commons.cloud.web.graphs;

public enum ChartTypeEnum {
    CURVE("curve"),
    CURVE_STEP("curveStep"),
    CURVE_STEP_R("curveStepR"),
    AREA_CURVE("areaCurve"),
    AREA_CURVE_STEP("areaCurveStep"),
    AREA_CURVE_STEP_R("areaCurveStepR"),
    BAR_CHART_R("barChartR"),
    PLOT_BAND("plotBand");

    public final String name;

    ChartTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in declaration order with case-sensitive equals. Null or unmatched text
     * returns null; for example, "barChartR" gives BAR_CHART_R but "BarChartR" gives null.
     */
    public static ChartTypeEnum fromString(String text) {
        for (ChartTypeEnum b : ChartTypeEnum.values()) {
            if (b.name.equals(text)) {
                return b;
            }
        }
        return null;
    }
}
