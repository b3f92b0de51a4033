/*
 * Three constants, INCREASE, DECREASE and BOTH, in this ordinal order.
 */
package dk.elrirex.commons.dto.watermanager;

public enum KpiCriticality {
    INCREASE, DECREASE, BOTH
}
