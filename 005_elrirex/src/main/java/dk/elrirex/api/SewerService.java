/*
 * Declares a sewer service type that has no methods.
 */
package dk.elrirex.api;

public interface SewerService {
}
