package dk.elrirex.commons.cloud.web.graphs;

/**
 * Constants are told apart by their enum names alone, since no label can be read back.
 */
public enum ChartCategoryEnum {
    OUTGOING("Outgoing"),
    RESULTS("Results"),
    INCOMING("Incoming"),
    ANALYSIS("Analysis"),
    STRATEGY("Strategy"),
    GENERAL("General");

    // The display label is accepted but not stored
    ChartCategoryEnum(String label) {}
}
