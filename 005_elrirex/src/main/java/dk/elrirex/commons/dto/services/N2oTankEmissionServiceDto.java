/*
 * Gathers the inputs for one tank emission calculation into a mutable object; Lombok @Data
 * supplies accessors, equals, hashCode, toString and a no-argument constructor.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.DataItem;

import java.time.ZonedDateTime;
import java.util.Map;

import lombok.Data;

@Data
public class N2oTankEmissionServiceDto {
    Map<String, DataItem> filteredData;
    String unitOperation;
    String prefix;
    String tank;
    Map<String, Double> tankConfigMap;
    boolean rotor;
    boolean airflow;
    ZonedDateTime now;
    Map<String, Double> rotorEfficiencyMap;
    double[][] submersionFactor;
}
