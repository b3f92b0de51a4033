/*
 * Three choices of unit system, with NONE standing for no system.
 */
package dk.elrirex.commons;

public enum UnitSystem {
    NONE,
    METRIC,
    IMPERIAL
}
