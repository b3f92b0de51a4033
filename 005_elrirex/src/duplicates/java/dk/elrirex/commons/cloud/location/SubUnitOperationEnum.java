/*
 * Sub-unit element kinds as plain constants with no fields or methods, so each value is known only
 * by its name and ordinal.
 */
package dk.elrirex.commons.cloud.location;

/***
 * Descriptor for different elements
 */
public enum SubUnitOperationEnum {

    BLOWER,
    IN,
    OUT,
    RETURNSLUDGE,
    AERATION,
    METAL,
    RECIRCULATION,
    WASTESLUDGE,
    BYPASS,
    BLOWERSTATION,
    GAS,
    MAXFLOW,
    BASIN,
    GAUGE,
    LOCATION,
    PUMP,
    MANHOLE,
    GATE,
    OVERFLOW,
    FLOW,
    AREA,
    ROTOR,
    RECIPIENT,
    ACTIFLO,
    BIOP,
    POSTDN,
    SENSOR
}
