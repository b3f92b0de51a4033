/*
 * Carries the settings for creating a sub-KPI, with its daily value and target each held as a
 * LocationItem.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.KpiDirection;
import dk.elrirex.commons.cloud.KpiType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class KpiCreateSubKpiDto {

    KpiType kpiType;

    LocationItem dailyValue;
    LocationItem dailyTargetValue;

    String description;

    /**
     * Primitive, so it stays 0 when left unset.
     */
    double tolerance;
    KpiDirection direction;

    boolean enabled;
}
