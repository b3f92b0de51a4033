/*
 * Lists the two process modes, alternating and recirculating; no other values exist.
 */
package dk.elrirex.commons.configs;

public enum ProcessType {
    ALTERNATING,
    RECIRCULATING
}
