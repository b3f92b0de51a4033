/*
 * Declares an interpolation service type with no methods.
 */
package dk.elrirex.api;

public interface InterpolationService {
}
