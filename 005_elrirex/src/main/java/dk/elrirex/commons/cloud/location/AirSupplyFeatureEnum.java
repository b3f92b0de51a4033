/*
 * Two air-supply feature kinds, both of whose names also appear among the sub-unit element
 * constants.
 */
package dk.elrirex.commons.cloud.location;

public enum AirSupplyFeatureEnum {
    ROTOR, BLOWER
}
