/*
 * Whether a tank has aeration or not, as two constants.
 */
package dk.elrirex.commons.configs;

public enum TankAerationType {
    WITH_AERATION,
    WITHOUT_AERATION
}
