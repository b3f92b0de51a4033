/*
 * Five look-back windows for a sewer report, from the last day to the last year.
 */
package dk.elrirex.commons.configs;

public enum SewerReportTimePeriod {
    LastDay,
    LastTwoDays,
    LastWeek,
    LastMonth,
    LastYear
}
