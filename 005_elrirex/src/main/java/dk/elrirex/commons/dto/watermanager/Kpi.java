/*
 * Mutable KPI record that pairs a type with performance, target and trend values and holds
 * free-text comments, where the comments list takes the place of the deprecated single comment.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.KpiType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Kpi {
    private KpiType kpi;
    private Double performance;
    private Double target;
    private KpiTrend trend;
    @Deprecated
    private String comment;
    private List<String> comments = new ArrayList<>();

    /**
     * Leaves comments as a new empty list and the deprecated comment null.
     */
    public Kpi(KpiType kpi, Double performance, Double target, KpiTrend trend){
        this.kpi = kpi;
        this.performance = performance;
        this.target = target;
        this.trend = trend;
    }

    public Kpi(KpiType kpi, Double performance, Double target, KpiTrend trend, List<String> comments) {
        this.kpi = kpi;
        this.performance = performance;
        this.target = target;
        this.trend = trend;
        // Stores the caller's list reference itself, so later changes to that list show here; null
        // is kept as null.
        this.comments = comments;
    }
}
