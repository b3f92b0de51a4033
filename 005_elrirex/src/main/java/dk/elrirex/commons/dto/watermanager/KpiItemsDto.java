/*
 * Flattens a sub-KPI into a display row: the constructor copies performance, target, trend and
 * description, derives an id from the description, and sums the actual values into a rounded
 * measure.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.KpiType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KpiItemsDto {

    private String kpiId;
    private KpiType type;
    private String goal;
    private Boolean hasComments;
    private Double measure;
    private Double performance;
    private Double target;
    private KpiTrend trend;

    public KpiItemsDto(KpiType kpiType, SubKpiDto subKpi, Boolean hasComments) {
        this.type = kpiType;
        this.hasComments = hasComments;

        this.performance = subKpi.getPerformance();
        this.target = subKpi.getTarget();
        // valueOf needs the exact enum constant name and throws IllegalArgumentException
        // otherwise; a null trend stays null.
        this.trend = subKpi.getTrend() != null ? KpiTrend.valueOf(subKpi.getTrend()) : null;
        this.goal = subKpi.getDescription();
        this.kpiId = getKpiId(this.goal);

        if (subKpi.getActualValues() != null && !subKpi.getActualValues().isEmpty()) {
            double sum = subKpi.getActualValues().stream()
                .mapToDouble(Double::valueOf)
                .sum();

            // Precision shrinks as the sum grows: 0.456 gives 0.46, 12.34 gives 12.3, 1234.5 gives
            // 1235. The measure stays null when there are no actual values.
            if (sum < 1) {
                // round to 2 decimals
                this.measure = Math.round(sum * 100.0) / 100.0;
            } else if (sum < 1000) {
                // round to 1 decimal
                this.measure = Math.round(sum * 10) / 10.0;
            } else {
                this.measure = (double) Math.round(sum);
            }
        }
    }

    public static String getKpiId(String goal) {
        if (goal == null) {
            return null;
        }
        // Spaces are removed before the parenthesis strip, so "Water Loss (%)" becomes
        // "kpi-waterloss"; the greedy pattern drops everything from the first "(" to the last ")".
        return "kpi-" + goal.toLowerCase()
            .replace(" ", "")
            .replaceAll("\\s*\\(.*\\)", "");
    }

}
