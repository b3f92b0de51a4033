/*
 * Lists the four forecast modes as plain constants with no fields.
 */
package dk.elrirex.commons.configs;

/**
 * Forecast mode
 */
public enum ForecastMode {

    RADAR,

    NWP,

    EPS,

    VWM

}
