/*
 * Lombok data bean holding phase oxygen settings as Integer switches plus the name in changedBy;
 * fields without an initializer start null.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Class PhaseOxygenConfig
 * This class is responsible for housing the PhaseOxygenConfig settings.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PhaseOxygenConfig {
    private Integer runMPCSwitch;
    private Integer runMPCPerLine;
    /**
     * The zero defaults apply only through the no-argument constructor; the all-arguments
     * constructor assigns every field from its arguments.
     */
    private Integer allowCodSwitch = 0;
    private Integer useGroupsForMainReplica = 0;
    private Integer calculateNh4RatioSwitch;
    private Integer useMBBRSwitch;
    private Integer useRedoxForMpc = 0;
    private Integer useTestingMpc = 0;
    private String changedBy;
}
