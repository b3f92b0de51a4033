/*
 * Settings for one overflow calculation: the method, defaulting to a sharp-edged weir, plus a
 * relation table or weir coefficient and length.
 */
package dk.elrirex.commons.modules.sewerview;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OverflowCalculation{
    private OverflowCalculationType overflowCalculationType = OverflowCalculationType.SHARPEDGED_WEIR;

    private boolean assertState;

    private double[][] relation;

    private Double weirCoefficient;

    private Double wierLength;
}
