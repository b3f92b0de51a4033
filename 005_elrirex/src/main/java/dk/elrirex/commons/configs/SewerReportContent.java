/*
 * Three kinds of content a sewer report can hold: infiltration, rain and overflow.
 */
package dk.elrirex.commons.configs;

public enum SewerReportContent {
    INFILTRATION,
    RAIN,
    OVERFLOW
}
