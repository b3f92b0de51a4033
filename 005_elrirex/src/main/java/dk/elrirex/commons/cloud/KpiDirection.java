/*
 * Lists the directions a KPI can be tracked in: up, down or both.
 */
package dk.elrirex.commons.cloud;

public enum KpiDirection {
    UP, DOWN, BOTH
}
