/*
 * Names the quantity kinds by which Unit groups its constants.
 */
package dk.elrirex.commons;

public enum UnitType {
    VOLUME,
    TEMPERATURE,
    ENERGY,
    UNITLESS,
    FREQUENCY,
    PH,
    FLOW,
    CHANGE_RATE,
    DOSAGE_FLOW,
    /**
     * Unit uses AIRFLOW rather than this constant, so Unit.getUnitsOfType(AIR_FLOW) returns null.
     */
    AIR_FLOW,
    PRESSURE,
    CONCENTRATION,
    LENGTH,
    FRACTION,
    TURBIDITY,
    TIME,
    AIRFLOW,
    UPTAKE_RATE,
    DOSAGE_RATE,
    POWER,
    RAIN_INTENSITY,
    N2OCONCENTRATION,
    N2OMASS,
    FLUX,
    FLUXRATE,
    VELOCITY,
    CONDUCTIVITY,
    UNDEFINED,
    WEIGHT,
    VOLTAGE,
    ;



}
