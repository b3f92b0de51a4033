/*
 * Named metal control levels, each with a numeric value from -1 (PLC) to 7 (QME_FIX).
 */
package dk.elrirex.commons.metalservice;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum MetalControlLevelEnum {
    PLC(-1),
    TWO_PO4(1),
    PO4_BIO_ONLY(2),
    PO4_OUT_BIO_AVE(3),
    PO4_OUT_ONLY(4),
    OTHER_LINE(5),
    QME_AVE(6),
    QME_FIX(7);

    @Getter
    double value;
}
