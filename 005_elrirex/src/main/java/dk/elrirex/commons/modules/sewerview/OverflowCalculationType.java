/*
 * Lists the three ways an overflow calculation can be set up.
 */
package dk.elrirex.commons.modules.sewerview;

public enum OverflowCalculationType{
    SHARPEDGED_WEIR,
    H_Q_RELATION,
    WEIR_COEFFICIENT
}
