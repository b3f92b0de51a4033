/*
 * Lists eleven sewer module kinds, from storm water through smart grid, forecasts and custom.
 */
package dk.elrirex.commons.configs;

public enum SewerModule {
    STORM_WATER,
    FIRST_FLUSH,
    SEWERFLEX,
    SEWERVIEW,
    EQUALIZATION,
    SMART_GRID_SPOT,
    SMART_GRID_DR,
    INFILTRATION,
    STORM_WATER_FORECAST,
    RAIN_FALL_FORECAST,
    CUSTOM
}
