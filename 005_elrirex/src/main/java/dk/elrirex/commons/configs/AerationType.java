/*
 * Lists the two ways a biology can be aerated.
 */
package dk.elrirex.commons.configs;

public enum AerationType {
    SURFACEAERATION,
    BLOWERS
}
