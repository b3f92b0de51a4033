/*
 * Holds one KPI setup: type, actual and target locations, direction, tolerance and an enabled
 * flag.
 */
package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class KpiSubType {
    KpiType kpiType;
    LocationSpec actual;
    LocationSpec target;
    String description;
    KpiDirection direction;
    Double tolerance;
    boolean enabled;
}
