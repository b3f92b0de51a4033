package dk.elrirex.commons;

/**
 * Helper class to make division in UI easier
 * Not to be exposed to customer
 *
 *
 */
public enum Category {
    /**
     * StarLab.getCategory returns one of these to pick the UI division.
     */
    OPERATION,
    INSIGHT,
    CUSTOM,
    SEWER,
    HIDE // if found on UI then something is wrong
}
