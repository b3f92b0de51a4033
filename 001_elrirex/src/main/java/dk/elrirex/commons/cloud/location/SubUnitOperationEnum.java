/*
 * Fixed set of sub unit operation names. StatusUpdater compares sub unit operation strings against
 * the BYPASS constant's name, so renaming it changes line grouping.
 */
package dk.elrirex.commons.cloud.location;

/*
 * SubUnitOperation
 */

public enum SubUnitOperationEnum {


    ACTIFLO,

    AERATION,

    AREA,

    BASIN,

    BIOP,

    BLOWER,

    BLOWERSTATION,

    BUFFERTANK,

    BYPASS,

    FLOW,

    GAS,

    GATE,

    GAUGE,

    IN,

    LOCATION,

    MANHOLE,

    MAXFLOW,

    METAL,

    OUT,


    OVERFLOW,

    POSTDN,

    PUMP,

    RECIPIENT,

    RECIRCULATION,

    RETURNSLUDGE,

    ROTOR,

    SENSOR,

    WASTESLUDGE;
}
