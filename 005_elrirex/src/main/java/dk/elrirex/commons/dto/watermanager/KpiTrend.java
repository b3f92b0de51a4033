/*
 * Trend direction of a KPI; KpiItemsDto parses these names from strings.
 */
package dk.elrirex.commons.dto.watermanager;

public enum KpiTrend {
  UP,
  DOWN,
  STABLE,
  UNDEFINED
}
