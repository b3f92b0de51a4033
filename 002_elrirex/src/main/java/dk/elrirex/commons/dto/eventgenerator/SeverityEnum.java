package dk.elrirex.commons.dto.eventgenerator;

/**
 * Ordered lowest to highest after N_A; reordering changes ordinal and compareTo results.
 */
public enum SeverityEnum {
    N_A,
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL;
}
