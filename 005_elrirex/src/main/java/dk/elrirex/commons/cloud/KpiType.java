/*
 * Lists the categories a KPI can belong to, including a custom one.
 */
package dk.elrirex.commons.cloud;

public enum KpiType {
    PRODUCTION, QUALITY, CONSUMABLES, STABILITY, ENVIRONMENT, COST, CUSTOM
}
