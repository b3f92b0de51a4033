/*
 * Maps each measurement unit the program can show to its label text and tags it as metric,
 * imperial or neither. Two static lookups lead into the enum: findByName matches raw label text,
 * and convertStationSensorUnitEnum maps a sensor unit from the sewer view module. Both return null
 * when they find no unit, so callers must handle null. The labels are not uniform: most are
 * bracketed units, but some are free text, combined alternatives or Danish phrases.
 */
package dk.elrirex.commons;

import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Lombok generates getName() and getUnitSystem(). It also generates a constructor whose arguments
 * follow the field order (label, then system), which is the order every constant below uses.
 */
@Getter
@AllArgsConstructor
public enum UnitText {
    /**
     * Time, energy, power and dimensionless units such as percent, pH and ratios are tagged NONE,
     * not METRIC.
     */
    MILLISECOND("[ms]", UnitSystem.NONE),
    SECOND("[sec]", UnitSystem.NONE),
    MINUTE("[min]", UnitSystem.NONE),
    HOUR("[hr]", UnitSystem.NONE),
    DAYS("[Days]", UnitSystem.NONE),
    YEAR("[yr]", UnitSystem.NONE),
    M3("[m³]", UnitSystem.METRIC),
    STATE("State", UnitSystem.NONE),
    MM_PER_HOUR("[mm/hr]", UnitSystem.METRIC),
    WD_STATUS("WD Status", UnitSystem.NONE),
    L("[l]", UnitSystem.METRIC),
    L_PER_S("[l/s]", UnitSystem.METRIC),
    L_PER_H("[l/h]", UnitSystem.METRIC),
    MM("[mm]", UnitSystem.METRIC),
    CM("[cm]", UnitSystem.METRIC),
    ML_PER_M3("[ml/m³]", UnitSystem.METRIC),
    PERCENT("[%]", UnitSystem.NONE),
    M("[m]", UnitSystem.METRIC),
    KW("[kW]", UnitSystem.NONE),
    WH("[Wh]", UnitSystem.NONE),
    KWH("[kWh]", UnitSystem.NONE),
    DASH("[-]", UnitSystem.NONE),
    MG_P_PER_L("[mg P/l]", UnitSystem.METRIC),
    G_P_PER_M3("[g P/m³]", UnitSystem.METRIC),
    MICROG_PER_L("[µg/l]", UnitSystem.METRIC),
    MG_N_PER_L("[mg N/l]", UnitSystem.METRIC),
    MG_O2_PER_L("[mg O2/l]", UnitSystem.METRIC),
    MG_NH4_N_PER_L("[mg NH4-N/l]", UnitSystem.METRIC),
    MG_NO3_N_PER_L("[mg NO3-N/l]", UnitSystem.METRIC),
    MG_PO4_PER_L("[mg PO4/l]", UnitSystem.METRIC),
    KG("[kg]", UnitSystem.METRIC),
    TON("[ton]", UnitSystem.METRIC),
    MG_PER_L("[mg/l]", UnitSystem.METRIC),
    G_PER_L("[g/l]", UnitSystem.METRIC),
    PH("[pH]", UnitSystem.NONE),
    TURBIDITY("Turbidity", UnitSystem.NONE),
    M3_PER_DAY("[m³/day]", UnitSystem.METRIC),
    MU_S_PER_CM("[µS/cm]", UnitSystem.METRIC),
    PPM("[ppm]", UnitSystem.NONE),
    M3_PER_H("[m³/hr]", UnitSystem.METRIC),
    M3_PER_S("[m³/s]", UnitSystem.METRIC),
    NORMAL_M3_PER_HOUR("[Nm³/hr]", UnitSystem.METRIC),
    RATIO("Ratio", UnitSystem.NONE),
    MILLI_VOLT("[mV]", UnitSystem.NONE),
    MILLI_VOLT_PER_MINUTE("[mV/min]", UnitSystem.NONE),
    MG_N2O_N_PER_L("[mg N2O-N/l]", UnitSystem.METRIC),
    PHASE_CODE("PhaseCode", UnitSystem.NONE),
    CONTROL_LEVEL("Control level", UnitSystem.NONE),
    MU_G_N_PER_L_PER_MINUTE("[µg N/l/min]", UnitSystem.METRIC),
    MU_G_P_PER_L_PER_MINUTE("[µg P/l/min]", UnitSystem.METRIC),
    MBAR("[mbar]", UnitSystem.METRIC),
    BAR("[bar]", UnitSystem.METRIC),
    G_N_PER_M3_DAY("[g N/m³/d]", UnitSystem.METRIC),
    G_N_PER_M3("[g N/m³]", UnitSystem.METRIC),
    KG_COD_PER_HOUR("[kg COD/hr]", UnitSystem.METRIC),
    MG_COD_PER_L("[mg COD/l]", UnitSystem.METRIC),
    G_COD_PER_L("[g COD/l]", UnitSystem.METRIC),
    KG_N_PER_DAY("[kg N/day]", UnitSystem.METRIC),
    KG_PER_DAY("[kg/day]", UnitSystem.METRIC),
    KG_NH4_PER_DAY("[kg NH4-N/d]", UnitSystem.METRIC),
    G_COD_M3("[g COD/m³]", UnitSystem.METRIC),
    MG_TSS_PER_L("[mg TSS/l]", UnitSystem.METRIC),
    G_TSS_PER_L("[g TSS/L]", UnitSystem.METRIC),
    HZ("[Hz]", UnitSystem.NONE),
    HPA("[hPa]", UnitSystem.METRIC),
    NTU("[NTU]", UnitSystem.NONE),
    TSA("[TSA]", UnitSystem.NONE),
    SA("[SA]", UnitSystem.NONE),
    MG_TOC_PER_L("[mg TOC/l]", UnitSystem.METRIC),
    MG_SS_PER_L("[mg SS/l]", UnitSystem.METRIC),
    G_SS_PER_L("[g SS/l]", UnitSystem.METRIC),
    KG_N2O_N_PER_DAY("[kg N2O-N/d]", UnitSystem.METRIC),
    C("[°C]", UnitSystem.METRIC),
    G_ME_PER_M3("[g ME/m³]", UnitSystem.METRIC),
    G_POLYMER_PER_M3("[g polymer/m³]", UnitSystem.METRIC),
    G_PER_M3("[g/m³]", UnitSystem.METRIC),
    G_O2_PER_H_M3("[g O2/(h m³)]", UnitSystem.METRIC),
    MG_NH4_NCY_PER_L("[mg NH4-Ncy/l]", UnitSystem.METRIC),
    MG_NH4_N_PER_L_PER_HOUR("[mg NH4-N/l/h]", UnitSystem.METRIC),
    ML_PER_MINUTE("[ml/min]",UnitSystem.METRIC),
    /**
     * Only these US customary units are tagged IMPERIAL.
     */
    INCH("[inch]", UnitSystem.IMPERIAL),
    FOOT("[ft]", UnitSystem.IMPERIAL),
    GALLON("[gallon]", UnitSystem.IMPERIAL),
    MGALLON("[mgallon]", UnitSystem.IMPERIAL),
    MGALLON_PR_DAY("[mgallon/day]", UnitSystem.IMPERIAL),
    FAHRENHEIT("[°F]", UnitSystem.IMPERIAL),
    INCH_PR_HOUR("[inch/h]", UnitSystem.IMPERIAL),
    GALLON_PR_MINUTE("[gallon/min]",UnitSystem.IMPERIAL),
    CONTROL_MODE("ControlMode", UnitSystem.NONE),
    EURO_PER_MWH("[€/MWh]", UnitSystem.NONE),
    OVERFLOW_COST("Overflow Cost", UnitSystem.NONE),
    KG_N2O_YTD("[kg N2O-N YTD]", UnitSystem.METRIC),
    DISCOUNT("Discount", UnitSystem.NONE),
    /**
     * The bracket shows this label's unit as plain "m3", yet the constant is tagged NONE, unlike
     * the RAIN_NEXT_2_HOURS label on the next line, which is tagged METRIC.
     */
    VOLUME_NEXT_2_HOURS("Volumen de næste 2 t [m3]", UnitSystem.NONE),
    RAIN_NEXT_2_HOURS("Regnmængde de næste 2 t [mm]", UnitSystem.METRIC),
    COMPLIANCE_RISK("Compliance risk", UnitSystem.NONE),
    PRIM_SEC_PLC("1 = prim, 2 = sec, -1 = PLC", UnitSystem.NONE),
    PRESSURE("PRESSURE", UnitSystem.NONE),
    STYRINGS_NIVEAU("Styringsniveau", UnitSystem.NONE),
    ON_OFF("on/off", UnitSystem.NONE),
    /**
     * These labels name two possible units in one string, so they can only be matched as whole
     * strings, not split into units.
     */
    M_OR_PERCENT("[m] or [%]", UnitSystem.METRIC),
    PERCENT_N_TIME("[% N-time]", UnitSystem.NONE),
    M3_PER_H_TIMES_SS_PER_L("[m3/h*gSS/l]",UnitSystem.METRIC),
    NORMAL_M3_PER_H_OR_HPA("[Nm3/h] or [hPa]", UnitSystem.METRIC),
    STATE_OR_PERCENT("State or [%]", UnitSystem.NONE),
    PERCENT_OR_MINUTE("[%] or [min]", UnitSystem.NONE),
    CORRECTION_FACTOR("Correction factor", UnitSystem.NONE),
    PERCENT_OF_AERATION_CAPACITY("% of aeration capacity", UnitSystem.NONE),
    DAILY_CHANGE("Daily change", UnitSystem.METRIC),
    ONE_TO_5("1-5", UnitSystem.NONE),
    NTU_AND_SS("NTU and SS", UnitSystem.NONE);

    /**
     * This holds the label text, not the constant name. getName() returns this text, while the
     * inherited Enum.name() still returns the constant name; for M3, getName() gives "[m³]" and
     * name() gives "M3".
     */
    private String name;
    /**
     * This is one of METRIC, IMPERIAL or NONE, as assigned in the constants above.
     */
    private UnitSystem unitSystem;

    /**
     * Scans the constants in declaration order and returns the first whose label exactly equals
     * the argument, case and symbols included. For example, "[m³]" returns M3, but "[m3]" returns
     * null. A null argument finds nothing and returns null, because equals(null) is false.
     */
    public static UnitText findByName(String enumName){
        for(UnitText v : values()){
            if(v.getName().equals(enumName)){
                return v;
            }
        }
        return null;
    }

    // Sensor units without a matching UnitText map to null.
    public static UnitText convertStationSensorUnitEnum (StationSensorUnitEnum stationSensorUnitEnum){

        // This switch expression has no default branch, so it must list every
        // StationSensorUnitEnum constant to compile. Adding a sensor unit therefore forces a
        // decision here. A null argument throws NullPointerException instead of returning null.
        return switch (stationSensorUnitEnum){
            case METERCUBE_PER_SECOND -> M3_PER_S;
            case METERCUBE_PER_HOUR -> M3_PER_H;
            case METERCUBE_PER_DAY -> M3_PER_DAY;
            case LITER_PER_SECOND -> L_PER_S;
            case MGALLONS_PER_DAY -> null;
            case BGALLONS_PER_DAY -> null;
            case GALLONS_PER_MINUTES -> null;
            case LITER_PER_HOUR -> L_PER_H;
            case MILIMETER -> MM;
            case METER -> M;
            case CENTIMETER -> CM;
            case FOOT -> FOOT;
            case INCH -> INCH;
            case LITER -> L;
            case METERCUBE -> M3;
            case MILISECOND -> MILLISECOND;
            case SECOND -> SECOND;
            case MINUTE -> MINUTE;
            case HOUR -> HOUR;
            case KILOWATT_HOUR -> KWH;
            case WATT_HOUR -> WH;
            case KILOGRAM_PER_METERCUBE -> null;
            case MILIGRAM_PER_LITER -> MG_PER_L;
            case MICROSIEMENS_PER_CENTIMETER -> null;
            case PH -> PH;
        };
    }
}
