/*
 * Lists four parameter categories: general, biology, settling and sewer.
 */
package dk.elrirex.commons.parameters;

public enum ParameterType {
    GENERAL_PARAMETERS,
    BIOLOGY_PARAMETERS,
    SETTLING_PARAMETERS,
    SEWER_PARAMETERS
}
