/*
 * Holds display labels for measurement units, each tagged with a UnitSystem, and offers two
 * lookups. findByName scans the constants in declaration order for an exact label match.
 * convertStationSensorUnitEnum turns a station sensor unit into a label through a switch
 * expression; two sensor units yield null and any unlisted one throws. Non-ASCII symbols in the
 * labels are written as Unicode escapes.
 */
package dk.elrirex.commons;

import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Lombok builds the constructor from the fields in declaration order, so each constant gives its
 * label first and its UnitSystem second.
 */
@AllArgsConstructor
public enum UnitText {
    /****************************
         Time specific units
     ***************************/

    MILLISECOND("[ms]", UnitSystem.NONE),
    SECOND("[sec]", UnitSystem.NONE),
    /**
     * Time labels all carry UnitSystem.NONE, so a filter on METRIC or IMPERIAL leaves them out.
     */
    MINUTE("[min]", UnitSystem.NONE),
    HOUR("[hr]", UnitSystem.NONE),
    DAYS("[Days]", UnitSystem.NONE),
    YEAR("[yr]", UnitSystem.NONE),

    /****************************
     Volume units
     ***************************/

    M3("[m\u00b3]", UnitSystem.METRIC),

    /****************************
     Custom units
     ***************************/
    STATE("State", UnitSystem.NONE),
    /**
     * This label reads "[mm/hr]" while Unit uses "mm/h", so Unit symbols do not resolve through
     * findByName.
     */
    MM_PER_HOUR("[mm/hr]", UnitSystem.METRIC),
    WD_STATUS("WD Status", UnitSystem.NONE),

    /****************************
     Flow specific units
     ***************************/

    L("[l]", UnitSystem.METRIC),
    L_PER_S("[l/s]", UnitSystem.METRIC),
    L_PER_H("[l/h]", UnitSystem.METRIC),

    /****************************
     Length specific units
     ***************************/

    MM("[mm]", UnitSystem.METRIC),
    CM("[cm]", UnitSystem.METRIC),

    /****************************
     Water specific units
     ***************************/
    ML_PER_M3("[ml/m\u00b3]", UnitSystem.METRIC),


    /****************************
     Percentage units
     ***************************/
    PERCENT("[%]", UnitSystem.NONE),

    M("[m]", UnitSystem.METRIC),
    KW("[kW]", UnitSystem.NONE),
    WH("[Wh]", UnitSystem.NONE),
    KWH("[kWh]", UnitSystem.NONE),
    DASH("[-]", UnitSystem.NONE),

    /**
     * Phosphorous concentration units
     */
    MG_P_PER_L("[mg P/l]", UnitSystem.METRIC),
    G_P_PER_M3("[g P/m\u00b3]", UnitSystem.METRIC),
    MICROG_PER_L("[\u00b5g/l]", UnitSystem.METRIC),

    /**
     * Nitrogen concentration units
     */
    MG_N_PER_L("[mg N/l]", UnitSystem.METRIC),

    /**
     * Oxygen concentration units
     */
    MG_O2_PER_L("[mg O2/l]", UnitSystem.METRIC),

    /**
     * Ammonia concentration units
     */
    MG_NH4_N_PER_L("[mg NH4-N/l]", UnitSystem.METRIC),

    /**
     * Nitrate concentration units
     */
    MG_NO3_N_PER_L("[mg NO3-N/l]", UnitSystem.METRIC),

    /**
     * phosphate concentration units
     */
    MG_PO4_PER_L("[mg PO4/l]", UnitSystem.METRIC),

    /**
     * Weight units
     */
    KG("[kg]", UnitSystem.METRIC), //kg weight
    TON("[ton]", UnitSystem.METRIC), //ton

    /**
     * Concentration units
     */
    MG_PER_L("[mg/l]", UnitSystem.METRIC), //milligram per liter of water
    G_PER_L("[g/l]", UnitSystem.METRIC), //gram per liter of water


    PH("[pH]", UnitSystem.NONE), // this needs to be concentration

    /****************************
     Other specific units
     ***************************/

    TURBIDITY("Turbidity", UnitSystem.NONE),

    M3_PER_DAY("[m\u00b3/day]", UnitSystem.METRIC),

    MU_S_PER_CM("[\u00b5S/cm]", UnitSystem.METRIC),

    PPM("[ppm]", UnitSystem.NONE),

    //m3/h
    M3_PER_H("[m\u00b3/hr]", UnitSystem.METRIC),
    //m3/s
    M3_PER_S("[m\u00b3/s]", UnitSystem.METRIC),

    NORMAL_M3_PER_HOUR("[Nm\u00b3/hr]", UnitSystem.METRIC),

    STANDARD_CUBIC_FEET_PR_MINUTE("SCFM", UnitSystem.IMPERIAL),
    //Ratio (To be used with fan PI controller)
    RATIO("Ratio", UnitSystem.NONE),


    MILLI_VOLT("[mV]", UnitSystem.NONE),

    MILLI_VOLT_PER_MINUTE("[mV/min]", UnitSystem.NONE),

    MG_N2O_N_PER_L("[mg N2O-N/l]", UnitSystem.METRIC),

    /**
     * PhaseCode from Microflora
     */
    PHASE_CODE("PhaseCode", UnitSystem.NONE),

    /**
     * Control level
     */
    CONTROL_LEVEL("Control level", UnitSystem.NONE),


    /**
     * ug/l per minute
     */
    MU_G_N_PER_L_PER_MINUTE("[\u00b5g N/l/min]",UnitSystem.METRIC),
    /**
     * ug/l per minute
     */
    MU_G_P_PER_L_PER_MINUTE("[\u00b5g P/l/min]",UnitSystem.METRIC),


    /****************************
     Pressure
     ***************************/
    MBAR("[mbar]",UnitSystem.METRIC),
    BAR("[bar]",UnitSystem.METRIC),

    /****************************
     Various
     ***************************/
    G_N_PER_M3_DAY("[g N/m\u00b3/d]",UnitSystem.METRIC),
    G_N_PER_M3("[g N/m\u00b3]",UnitSystem.METRIC),
    KG_COD_PER_HOUR("[kg COD/hr]",UnitSystem.METRIC),

    MG_COD_PER_L("[mg COD/l]", UnitSystem.METRIC),
    G_COD_PER_L("[g COD/l]", UnitSystem.METRIC),
    KG_N_PER_DAY("[kg N/day]", UnitSystem.METRIC),

    KG_PER_DAY("[kg/day]", UnitSystem.METRIC),

    KG_NH4_PER_DAY("[kg NH4-N/d]", UnitSystem.METRIC),
    G_COD_M3("[g COD/m\u00b3]", UnitSystem.METRIC),

    MG_TSS_PER_L("[mg TSS/l]", UnitSystem.METRIC),
    G_TSS_PER_L("[g TSS/L]", UnitSystem.METRIC),



    HZ("[Hz]", UnitSystem.NONE),
    HPA("[hPa]", UnitSystem.METRIC),
    NTU("[NTU]", UnitSystem.NONE),
    TSA("[TSA]", UnitSystem.NONE),
    SA("[SA]", UnitSystem.NONE),
    MG_TOC_PER_L("[mg TOC/l]",UnitSystem.METRIC),
    MG_SS_PER_L("[mg SS/l]",UnitSystem.METRIC),
    G_SS_PER_L("[g SS/l]",UnitSystem.METRIC),
    KG_N2O_N_PER_DAY("[kg N2O-N/d]",UnitSystem.METRIC),
    C("[\u00b0C]",UnitSystem.METRIC),
    G_ME_PER_M3("[g ME/m\u00b3]",UnitSystem.METRIC),
    G_POLYMER_PER_M3("[g polymer/m\u00b3]",UnitSystem.METRIC),
    G_PER_M3("[g/m\u00b3]",UnitSystem.METRIC),
    G_O2_PER_H_M3("[g O2/(h m\u00b3)]", UnitSystem.METRIC),
    MG_NH4_NCY_PER_L("[mg NH4-Ncy/l]", UnitSystem.METRIC),
    MG_NH4_N_PER_L_PER_HOUR("[mg NH4-N/l/h]", UnitSystem.METRIC),
    ML_PER_MINUTE("[ml/min]", UnitSystem.METRIC),
    /**
     *
     * Imperial
     *
     */
    INCH("[inch]", UnitSystem.IMPERIAL),
    FOOT("[ft]", UnitSystem.IMPERIAL),
    GALLON("[gallon]", UnitSystem.IMPERIAL),
    MGALLON("[mgallon]", UnitSystem.IMPERIAL),
    MGALLON_PR_DAY("[mgallon/day]", UnitSystem.IMPERIAL),
    FAHRENHEIT("[\u00b0F]", UnitSystem.IMPERIAL),

    INCH_PR_HOUR("[inch/h]", UnitSystem.IMPERIAL),
    GALLON_PR_MINUTE("[gallon/min]", UnitSystem.IMPERIAL),

    /**
     * Discrete values
     */
    CONTROL_MODE("ControlMode", UnitSystem.NONE),

    EURO_PER_MWH("[\u20ac/MWh]", UnitSystem.NONE),

    OVERFLOW_COST("Overflow Cost", UnitSystem.NONE),

    KG_N2O_YTD("[kg N2O-N YTD]", UnitSystem.METRIC),

    /**
     * Overflow
     */
    DISCOUNT("Discount", UnitSystem.NONE),
    VOLUME_NEXT_2_HOURS("Volumen de n\u00e6ste 2 t [m3]", UnitSystem.NONE),
    RAIN_NEXT_2_HOURS("Regnm\u00e6ngde de n\u00e6ste 2 t [mm]", UnitSystem.METRIC),
    COMPLIANCE_RISK("Compliance risk", UnitSystem.NONE),

    /**
     * 1 = Primary, 2 = Secondary, and -1 = PLC has taken control.
     */
    PRIM_SEC_PLC("1 = prim, 2 = sec, -1 = PLC",UnitSystem.NONE),

    /**
     * The label is upper case, so findByName("Pressure") returns null.
     */
    PRESSURE("PRESSURE",UnitSystem.NONE),



    /***********************************
     Test values
     ***********************************/
    STYRINGS_NIVEAU("Styringsniveau", UnitSystem.NONE),
    ON_OFF("on/off", UnitSystem.NONE),
    /**
     * Labels such as "[m] or [%]" name two alternatives, so the label alone does not fix which
     * unit a value is in.
     */
    M_OR_PERCENT("[m] or [%]", UnitSystem.METRIC),
    PERCENT_N_TIME("[% N-time]", UnitSystem.NONE),
    M3_PER_H_TIMES_SS_PER_L("[m3/h*gSS/l]", UnitSystem.METRIC),
    NORMAL_M3_PER_H_OR_HPA("[Nm3/h] or [hPa]", UnitSystem.METRIC),
    STATE_OR_PERCENT("State or [%]", UnitSystem.NONE),
    PERCENT_OR_MINUTE("[%] or [min]", UnitSystem.NONE),
    CORRECTION_FACTOR("Correction factor",UnitSystem.NONE),
    PERCENT_OF_AERATION_CAPACITY("% of aeration capacity",UnitSystem.NONE),
    DAILY_CHANGE("Daily change",UnitSystem.METRIC),
    ONE_TO_5("1-5",UnitSystem.NONE),
    NTU_AND_SS("NTU and SS",UnitSystem.NONE),

    /**
     * This lone semicolon ends the constant list after its trailing comma, so that fields and
     * methods can follow.
     */
    ;

    /**
     * This label is what findByName compares; the Java constant name plays no part in that lookup.
     */
    @Getter private String name;
    @Getter private UnitSystem unitSystem;

    /**
     * An exact, case-sensitive match on the label: "[m³/hr]" gives M3_PER_H, while "M3_PER_H" or
     * "m3/h" give null.
     */
    public static UnitText findByName(String enumName){
        // Returns the first match, so if two constants shared a label, the one declared earlier
        // would win.
        for(UnitText v : values()){
            // equals is called on the stored label, so a null argument simply fails every
            // comparison and the method returns null instead of throwing.
            if( v.getName().equals(enumName) ){
                return v;
            }
        }
        return null;
    }

    /**
     * A null argument throws NullPointerException from the switch itself, before any arm is tried.
     */
    public static UnitText convertStationSensorUnitEnum(StationSensorUnitEnum stationSensorUnitEnum){
        // Each arm yields the label for the same unit; for example LITER_PER_SECOND becomes
        // L_PER_S, whose label is "[l/s]".
        UnitText text = switch (stationSensorUnitEnum) {
            case METERCUBE_PER_SECOND -> UnitText.M3_PER_S;
            case METERCUBE_PER_HOUR -> UnitText.M3_PER_H;
            case METERCUBE_PER_DAY -> UnitText.M3_PER_DAY;
            case LITER_PER_SECOND -> UnitText.L_PER_S;
            case MGALLONS_PER_DAY -> UnitText.MGALLON_PR_DAY;
            // BGALLONS_PER_DAY has no matching constant here, so it yields null, which callers
            // must handle.
            case BGALLONS_PER_DAY -> null;
            case GALLONS_PER_MINUTES -> UnitText.GALLON_PR_MINUTE;
            case LITER_PER_HOUR -> UnitText.L_PER_H;
            case MILIMETER -> UnitText.MM;
            case METER -> UnitText.M;
            case CENTIMETER -> UnitText.CM;
            case FOOT -> UnitText.FOOT;
            case INCH -> UnitText.INCH;
            case LITER -> UnitText.L;
            case METERCUBE -> UnitText.M3;
            case MILISECOND -> UnitText.MILLISECOND;
            case SECOND -> UnitText.SECOND;
            case MINUTE -> UnitText.MINUTE;
            case HOUR -> UnitText.HOUR;
            case KILOWATT_HOUR -> UnitText.KWH;
            case WATT_HOUR -> UnitText.WH;
            // This arm also yields null, so from the return value a caller cannot tell it apart
            // from the BGALLONS_PER_DAY case.
            case KILOGRAM_PER_METERCUBE -> null;
            case MILIGRAM_PER_LITER -> UnitText.MG_PER_L;
            case MICROSIEMENS_PER_CENTIMETER -> UnitText.MU_S_PER_CM;
            case PH -> UnitText.PH;
            case NTU -> UnitText.NTU;
            // Any sensor constant not listed above lands here and throws MatchException with
            // neither message nor cause.
            default -> throw new MatchException(null, null);
        };
        return text;
    }
}
