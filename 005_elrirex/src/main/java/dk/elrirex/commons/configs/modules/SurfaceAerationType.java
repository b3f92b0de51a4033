/*
 * Fixed set of three surface aeration kinds; declaration order sets each constant's ordinal.
 */
package dk.elrirex.commons.configs.modules;

public enum SurfaceAerationType {
    ROTOR_SUBMERSION,
    ROTOR_NUMBER_MAX,
    ROTOR_NUMBER_START
}
