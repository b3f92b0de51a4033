/*
 * Lombok data holder for one range with optional bounds and standard-deviation limits; period and
 * changeStatic are primitives, so they default to 0.
 */
package dk.elrirex.commons.modules.dqc;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class NodeRange {
    private Double lowerLimit;
    private Double upperLimit;
    private int period;
    private String changeDynamic;
    private double changeStatic;
    private Double minStDev;
    private Double maxStDev;

}
