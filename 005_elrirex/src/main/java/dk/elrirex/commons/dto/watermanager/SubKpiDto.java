/*
 * Lombok bean with the same sub-KPI measures as SubKpi, but it holds the trend as a String and has
 * no comment field.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.KpiType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubKpiDto {
    private String description;
    private Double performance;
    private Double target;
    private String trend;
    private List<Double> actualValues;
    private List<Double> targetValues;
    private KpiType kpiType;
}
