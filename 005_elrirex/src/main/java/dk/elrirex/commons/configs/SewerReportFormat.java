/*
 * Output file formats available for a sewer report: CSV or PDF.
 */
package dk.elrirex.commons.configs;

public enum SewerReportFormat {
    CSV,
    PDF
}
