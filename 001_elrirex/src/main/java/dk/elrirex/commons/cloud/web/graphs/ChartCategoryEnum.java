/*
 * Lists chart categories, each declared with a display label; since the enum keeps no field, code
 * can rely only on the constant names and ordinals.
 */
package dk.elrirex.commons.cloud.web.graphs;

public enum ChartCategoryEnum {
    OUTGOING("Outgoing"),
    RESULTS("Results"),
    INCOMING("Incoming"),
    ANALYSIS("Analysis"),
    STRATEGY("Strategy"),
    GENERAL("General"),
    HYDRAULICS("Hydraulics"),
    PUMPS("Pumps"),
    RAINFALL("Rainfall"),
    OVERFLOW("Overflow"),
    WATER_QUALITY("Water Quality"),
    ACTIFLO("Actiflo"),
    INFLOW_AND_INFILTRATION("Inflow & Infiltration"),
    /**
     * The SEWERRTC_ prefix exists only in these names; their labels leave it out.
     */
    SEWERRTC_EQUALIZATION("Equalization"),
    SEWERRTC_SEWERFLEX("Sewerflex"),
    SEWERRTC_CUSTOM("Custom"),
    SEWERRTC_SMARTGRID_DR("SmartGridDR"),
    SEWERRTC_SMARTGRID_SPOT("SmartGridSpot");

    // The label is not stored.
    ChartCategoryEnum(String label) {
    }
}
