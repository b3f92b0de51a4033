/*
 * Two units for sewer values: a flow figure or a percentage.
 */
package dk.elrirex.commons.configs;

public enum SewerUnitEnum {
    FLOW,
    PERCENT
}
