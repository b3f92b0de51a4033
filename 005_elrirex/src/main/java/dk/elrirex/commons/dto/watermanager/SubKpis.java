/*
 * Defines a fixed catalogue of sub-KPI location specs and the static lookup tables built from
 * them. Each measured spec is paired with a target spec, and the pairs are grouped into six
 * insertion-ordered maps, one per KPI category, which getSubKpis picks by KpiType. Four further
 * maps, keyed only by the measured specs, give a display text with units and three string keys
 * ending in _DIRECTION, _TOLERANCE and _ENABLED. All tables are built once during class
 * initialization, after the constants they reference. The getters return those same map instances
 * rather than copies.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.KpiType;
import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no instance state: every field and method is static, so all callers share the same constants
 * and tables.
 */
public class SubKpis {

    /**
     * Each spec is built from four strings, and the two specs of a pair differ only in the fourth,
     * which gains a trailing " TARGET". For example, Q_DAILY_TREATED is ("", "", "Q", "DAILY
     * TREATED") and Q_DAILY_TREATED_TARGET is ("", "", "Q", "DAILY TREATED TARGET"). Here the
     * first two strings are empty.
     */
    public static final LocationSpec Q_DAILY_TREATED = new LocationSpec("", "", "Q", "DAILY TREATED");
    public static final LocationSpec Q_DAILY_TREATED_TARGET = new LocationSpec("", "", "Q", "DAILY TREATED TARGET");

    /**
     * TN_DAILY_REMOVED and OUTLET_TN_DAILY_DISCHARGED share the third string "TN". The first and
     * fourth strings are what tell such specs apart.
     */
    public static final LocationSpec TN_DAILY_REMOVED = new LocationSpec("", "", "TN", "DAILY REMOVED");
    public static final LocationSpec TN_DAILY_REMOVED_TARGET = new LocationSpec("", "", "TN", "DAILY REMOVED TARGET");

    public static final LocationSpec TP_DAILY_REMOVED = new LocationSpec("", "", "TP", "DAILY REMOVED");
    public static final LocationSpec TP_DAILY_REMOVED_TARGET = new LocationSpec("", "", "TP", "DAILY REMOVED TARGET");

    public static final LocationSpec TP_DAILY_RECOVERED = new LocationSpec("", "", "TP", "DAILY RECOVERED");
    public static final LocationSpec TP_DAILY_RECOVERED_TARGET = new LocationSpec("", "", "TP", "DAILY RECOVERED TARGET");

    /**
     * The fourth string reads "DAILY PRODUCED" while the field name says PRODUCTED. The direction,
     * tolerance and enabled tables build their keys from the field name, so those keys keep the
     * PRODUCTED spelling.
     */
    public static final LocationSpec TS_DAILY_PRODUCTED = new LocationSpec("", "", "TS", "DAILY PRODUCED");
    public static final LocationSpec TS_DAILY_PRODUCTED_TARGET = new LocationSpec("", "", "TS", "DAILY PRODUCED TARGET");

    /**
     * CH4 and TS production specs share the fourth string "DAILY PRODUCED" and differ only in the
     * third string.
     */
    public static final LocationSpec CH4_DAILY_PRODUCTED = new LocationSpec("", "", "CH4", "DAILY PRODUCED");
    public static final LocationSpec CH4_DAILY_PRODUCTED_TARGET = new LocationSpec("", "", "CH4", "DAILY PRODUCED TARGET");

    public static final LocationSpec KWH_DAILY_ELECTRICITY_PRODUCED = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY PRODUCED");
    public static final LocationSpec KWH_DAILY_ELECTRICITY_PRODUCED_TARGET = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY PRODUCED TARGET");

    public static final LocationSpec KWH_DAILY_HEAT_PRODUCED = new LocationSpec("", "", "KWH", "DAILY HEAT PRODUCED");
    public static final LocationSpec KWH_DAILY_HEAT_PRODUCED_TARGET = new LocationSpec("", "", "KWH", "DAILY HEAT PRODUCED TARGET");

    /**
     * These outlet specs set the first string to "OUTLET". OUTLET_TN_DAILY_CONCENTRATION and
     * OUTLET_TN_DAILY_DISCHARGED share the first three strings, so only the fourth tells them
     * apart.
     */
    public static final LocationSpec OUTLET_NH4_DAILY_CONCENTRATION = new LocationSpec("OUTLET", "", "NH4", "DAILY CONCENTRATION");
    public static final LocationSpec OUTLET_NH4_DAILY_CONCENTRATION_TARGET = new LocationSpec("OUTLET", "", "NH4", "DAILY CONCENTRATION TARGET");

    public static final LocationSpec OUTLET_TN_DAILY_CONCENTRATION = new LocationSpec("OUTLET", "", "TN", "DAILY CONCENTRATION");
    public static final LocationSpec OUTLET_TN_DAILY_CONCENTRATION_TARGET = new LocationSpec("OUTLET", "", "TN", "DAILY CONCENTRATION TARGET");

    public static final LocationSpec OUTLET_TP_DAILY_CONCENTRATION = new LocationSpec("OUTLET", "", "TP", "DAILY CONCENTRATION");
    public static final LocationSpec OUTLET_TP_DAILY_CONCENTRATION_TARGET = new LocationSpec("OUTLET", "", "TP", "DAILY CONCENTRATION TARGET");

    public static final LocationSpec KWH_DAILY_ELECTRICITY_CONSUMED = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY CONSUMED");
    public static final LocationSpec KWH_DAILY_ELECTRICITY_CONSUMED_TARGET = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY CONSUMED TARGET");

    /**
     * This spec has the same third and fourth strings as KWH_DAILY_ELECTRICITY_CONSUMED. It
     * differs only in the first string, "BIOLOGY", so that position is all that separates the
     * plant-wide figure from the biology one.
     */
    public static final LocationSpec BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED = new LocationSpec("BIOLOGY", "", "KWH", "DAILY ELECTRICITY CONSUMED");
    public static final LocationSpec BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED_TARGET = new LocationSpec("BIOLOGY", "", "KWH", "DAILY ELECTRICITY CONSUMED TARGET");

    public static final LocationSpec BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED = new LocationSpec("BIOLOGY", "", "KWH", "DAILY ELECTRICITY AERATION CONSUMED");
    public static final LocationSpec BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED_TARGET = new LocationSpec("BIOLOGY", "", "KWH", "DAILY ELECTRICITY AERATION CONSUMED TARGET");

    /**
     * The RATIO specs use their own third string. They do not take on the units of the quantities
     * named in the fourth string, and nothing in this class derives them from the consumed and
     * removed specs.
     */
    public static final LocationSpec RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED = new LocationSpec("", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER N REMOVED");
    public static final LocationSpec RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TARGET = new LocationSpec("", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER N REMOVED TARGET");

    public static final LocationSpec BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED = new LocationSpec("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER N REMOVED");
    public static final LocationSpec BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TARGET = new LocationSpec("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER N REMOVED TARGET");

    public static final LocationSpec BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED = new LocationSpec("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY AERATION CONSUMED PER N REMOVED");
    public static final LocationSpec BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED_TARGET = new LocationSpec("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY AERATION CONSUMED PER N REMOVED TARGET");

    /**
     * Both Q_DAILY_METAL_CONSUMED and Q_DAILY_TREATED use the third string "Q", although their
     * descriptions below give different units (L/d and m3/d).
     */
    public static final LocationSpec Q_DAILY_METAL_CONSUMED = new LocationSpec("", "", "Q", "DAILY METAL CONSUMED");
    public static final LocationSpec Q_DAILY_METAL_CONSUMED_TARGET = new LocationSpec("", "", "Q", "DAILY METAL CONSUMED TARGET");

    public static final LocationSpec RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED = new LocationSpec("", "", "RATIO", "DAILY METAL CONSUMED PER P REMOVED");
    public static final LocationSpec RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED_TARGET = new LocationSpec("", "", "RATIO", "DAILY METAL CONSUMED PER P REMOVED TARGET");

    public static final LocationSpec Q_DAILY_POLYMER_CONSUMED = new LocationSpec("", "", "Q", "DAILY POLYMER CONSUMED");
    public static final LocationSpec Q_DAILY_POLYMER_CONSUMED_TARGET = new LocationSpec("", "", "Q", "DAILY POLYMER CONSUMED TARGET");

    public static final LocationSpec RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED = new LocationSpec("", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER COD REMOVED");
    public static final LocationSpec RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED_TARGET = new LocationSpec("", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER COD REMOVED TARGET");

    /**
     * This is the only pair with "COUNT" as its third string, and it alone makes up the stability
     * category.
     */
    public static final LocationSpec COUNT_DAILY_ISSUES = new LocationSpec("", "", "COUNT", "DAILY ISSUES");
    public static final LocationSpec COUNT_DAILY_ISSUES_TARGET = new LocationSpec("", "", "COUNT", "DAILY ISSUES TARGET");

    public static final LocationSpec CO2_DAILY_PRODUCED = new LocationSpec("", "", "CO2", "DAILY PRODUCED");
    public static final LocationSpec CO2_DAILY_PRODUCED_TARGET = new LocationSpec("", "", "CO2", "DAILY PRODUCED TARGET");

    public static final LocationSpec OUTLET_TN_DAILY_DISCHARGED = new LocationSpec("OUTLET", "", "TN", "DAILY DISCHARGED");
    public static final LocationSpec OUTLET_TN_DAILY_DISCHARGED_TARGET = new LocationSpec("OUTLET", "", "TN", "DAILY DISCHARGED TARGET");

    public static final LocationSpec OUTLET_TP_DAILY_DISCHARGED = new LocationSpec("OUTLET", "", "TP", "DAILY DISCHARGED");
    public static final LocationSpec OUTLET_TP_DAILY_DISCHARGED_TARGET = new LocationSpec("OUTLET", "", "TP", "DAILY DISCHARGED TARGET");

    public static final LocationSpec OUTLET_BOD_DAILY_DISCHARGED = new LocationSpec("OUTLET", "", "BOD", "DAILY DISCHARGED");
    public static final LocationSpec OUTLET_BOD_DAILY_DISCHARGED_TARGET = new LocationSpec("OUTLET", "", "BOD", "DAILY DISCHARGED TARGET");

    /**
     * The cost pairs mix third strings (Q, KWH, TS, OTHER), so the third string does not show
     * which category map a spec belongs to. For example, KWH_DAILY_ELECTRICITY_COST sits in cost,
     * while KWH_DAILY_ELECTRICITY_CONSUMED sits in consumables.
     */
    public static final LocationSpec Q_DAILY_CHEMICAL_COST = new LocationSpec("", "", "Q", "DAILY CHEMICAL COST");
    public static final LocationSpec Q_DAILY_CHEMICAL_COST_TARGET = new LocationSpec("", "", "Q", "DAILY CHEMICAL COST TARGET");

    public static final LocationSpec KWH_DAILY_ELECTRICITY_COST = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY COST");
    public static final LocationSpec KWH_DAILY_ELECTRICITY_COST_TARGET = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY COST TARGET");

    public static final LocationSpec TS_DAILY_COST = new LocationSpec("", "", "TS", "DAILY COST");
    public static final LocationSpec TS_DAILY_COST_TARGET = new LocationSpec("", "", "TS", "DAILY COST TARGET");

    /**
     * OTHER_DAILY_DISCHARGE_COST and OTHER_DAILY_N_DISCHARGE_COST share the first three strings
     * and differ only in the fourth.
     */
    public static final LocationSpec OTHER_DAILY_DISCHARGE_COST = new LocationSpec("", "", "OTHER", "DAILY DISCHARGE COST");
    public static final LocationSpec OTHER_DAILY_DISCHARGE_COST_TARGET = new LocationSpec("", "", "OTHER", "DAILY DISCHARGE COST TARGET");

    public static final LocationSpec OTHER_DAILY_N_DISCHARGE_COST = new LocationSpec("", "", "OTHER", "DAILY N DISCHARGE COST");
    public static final LocationSpec OTHER_DAILY_N_DISCHARGE_COST_TARGET = new LocationSpec("", "", "OTHER", "DAILY N DISCHARGE COST TARGET");

    public static final LocationSpec KWH_DAILY_ELECTRICITY_SALE = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY SALE");
    public static final LocationSpec KWH_DAILY_ELECTRICITY_SALE_TARGET = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY SALE TARGET");

    public static final LocationSpec KWH_DAILY_HEAT_SALE = new LocationSpec("", "", "KWH", "DAILY HEAT SALE");
    public static final LocationSpec KWH_DAILY_HEAT_SALE_TARGET = new LocationSpec("", "", "KWH", "DAILY HEAT SALE TARGET");

    /**
     * The map below places this pair in cost, although its description gives kWh/d rather than a
     * currency per day.
     */
    public static final LocationSpec KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY OPERATION CONSUMED");
    public static final LocationSpec KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED_TARGET = new LocationSpec("", "", "KWH", "DAILY ELECTRICITY OPERATION CONSUMED TARGET");

    /**
     * Maps each measured production spec to its target spec. The LinkedHashMap keeps the put
     * order, so anyone iterating the map sees Q_DAILY_TREATED first and KWH_DAILY_HEAT_PRODUCED
     * last. The double-brace form creates an anonymous subclass whose instance initializer runs
     * the puts. It reads the constants when the static initializer reaches this field, so these
     * maps must stay below the constants. If moved above them, they would store null keys and
     * values.
     */
    private static final Map<LocationSpec, LocationSpec> production = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(Q_DAILY_TREATED, Q_DAILY_TREATED_TARGET);
        put(TN_DAILY_REMOVED, TN_DAILY_REMOVED_TARGET);
        put(TP_DAILY_REMOVED, TP_DAILY_REMOVED_TARGET);
        put(TP_DAILY_RECOVERED, TP_DAILY_RECOVERED_TARGET);
        put(TS_DAILY_PRODUCTED, TS_DAILY_PRODUCTED_TARGET);
        put(CH4_DAILY_PRODUCTED, CH4_DAILY_PRODUCTED_TARGET);
        put(KWH_DAILY_ELECTRICITY_PRODUCED, KWH_DAILY_ELECTRICITY_PRODUCED_TARGET);
        put(KWH_DAILY_HEAT_PRODUCED, KWH_DAILY_HEAT_PRODUCED_TARGET);
    }};

    /**
     * Holds the quality pairs: three outlet concentration specs with their targets, in this order.
     */
    private static final Map<LocationSpec, LocationSpec> quality = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(OUTLET_NH4_DAILY_CONCENTRATION, OUTLET_NH4_DAILY_CONCENTRATION_TARGET);
        put(OUTLET_TN_DAILY_CONCENTRATION, OUTLET_TN_DAILY_CONCENTRATION_TARGET);
        put(OUTLET_TP_DAILY_CONCENTRATION, OUTLET_TP_DAILY_CONCENTRATION_TARGET);
    }};

    /**
     * Holds the consumables pairs, ten in all, mixing absolute consumption and RATIO specs. Each
     * ratio sits after the consumption figures it relates to.
     */
    private static final Map<LocationSpec, LocationSpec> consumables = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(KWH_DAILY_ELECTRICITY_CONSUMED, KWH_DAILY_ELECTRICITY_CONSUMED_TARGET);
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED, BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED_TARGET);
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED, BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED_TARGET);
        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TARGET);
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TARGET);
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED, BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED_TARGET);
        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED, RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED_TARGET);
        put(Q_DAILY_METAL_CONSUMED, Q_DAILY_METAL_CONSUMED_TARGET);
        put(RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED, RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED_TARGET);
        put(Q_DAILY_POLYMER_CONSUMED, Q_DAILY_POLYMER_CONSUMED_TARGET);
    }};

    /**
     * Holds the stability category, a single pair, so iterating it yields exactly one measured
     * spec and one target spec.
     */
    private static final Map<LocationSpec, LocationSpec> stability = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(COUNT_DAILY_ISSUES, COUNT_DAILY_ISSUES_TARGET);
    }};

    /**
     * Holds the environment pairs: one CO2 figure followed by three outlet discharge figures.
     */
    private static final Map<LocationSpec, LocationSpec> environment = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(CO2_DAILY_PRODUCED, CO2_DAILY_PRODUCED_TARGET);
        put(OUTLET_TN_DAILY_DISCHARGED, OUTLET_TN_DAILY_DISCHARGED_TARGET);
        put(OUTLET_TP_DAILY_DISCHARGED, OUTLET_TP_DAILY_DISCHARGED_TARGET);
        put(OUTLET_BOD_DAILY_DISCHARGED, OUTLET_BOD_DAILY_DISCHARGED_TARGET);
    }};

    /**
     * Holds the cost pairs, eight in all. These include sale figures and the operation consumption
     * spec, and the insertion order below is the order callers see.
     */
    private static final Map<LocationSpec, LocationSpec> cost = new LinkedHashMap<LocationSpec, LocationSpec>() {{
        put(Q_DAILY_CHEMICAL_COST, Q_DAILY_CHEMICAL_COST_TARGET);
        put(KWH_DAILY_ELECTRICITY_COST, KWH_DAILY_ELECTRICITY_COST_TARGET);
        put(TS_DAILY_COST, TS_DAILY_COST_TARGET);
        put(OTHER_DAILY_DISCHARGE_COST, OTHER_DAILY_DISCHARGE_COST_TARGET);
        put(OTHER_DAILY_N_DISCHARGE_COST, OTHER_DAILY_N_DISCHARGE_COST_TARGET);
        put(KWH_DAILY_ELECTRICITY_SALE, KWH_DAILY_ELECTRICITY_SALE_TARGET);
        put(KWH_DAILY_HEAT_SALE, KWH_DAILY_HEAT_SALE_TARGET);
        put(KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED, KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED_TARGET);
    }};

    /**
     * Maps each measured spec to a display text with its unit in parentheses. It has 34 entries,
     * one for every measured spec in the six category maps, and none for target specs. A HashMap
     * is enough here because it is only used for lookup and has no defined iteration order.
     */
    private static final Map<LocationSpec, String> descriptions = new HashMap<LocationSpec, String>() {{
        put(Q_DAILY_TREATED, "Treated water (m3/d)");
        put(TN_DAILY_REMOVED, "Removed N (kgN/d)");
        put(TP_DAILY_REMOVED, "Removed P (kgP/d)");
        put(TP_DAILY_RECOVERED, "Recovered P (kgP/d)");
        put(TS_DAILY_PRODUCTED, "Sludge production (tonTS/d)");
        put(CH4_DAILY_PRODUCTED, "Gas (Nm3CH4/d)");
        put(KWH_DAILY_ELECTRICITY_PRODUCED, "Electricity (kWh/d)");
        put(KWH_DAILY_HEAT_PRODUCED, "Heat (kWh/d)");

        put(OUTLET_NH4_DAILY_CONCENTRATION, "Effluent NH4 concentration (mgN/L)");
        put(OUTLET_TN_DAILY_CONCENTRATION, "Effluent TN concentration (mgN/L)");
        put(OUTLET_TP_DAILY_CONCENTRATION, "Effluent TP concentration (mgP/L)");

        put(KWH_DAILY_ELECTRICITY_CONSUMED, "Consumed energy at WWTP (kWh/d)");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED, "Consumed energy in biology (kWh/d)");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED, "Consumed energy for aeration (kWh/d)");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "Consumed energy at WWTP per kg N removed (kWh/kgN)");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "Consumed energy in biology per kg N removed (kWh/kgN)");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED, "Consumed energy for aeration per kg N removed (kWh/kgN)");

        put(Q_DAILY_METAL_CONSUMED, "Consumed dosing chemical for P precipitation (L/d)");
        put(RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED, "Consumed dosing chemical for P precipitation per removed kg P (L/kgP)");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED, "Consumed energy at WWTP per kg per removed kg COD (kWh/kgCOD)");

        put(Q_DAILY_POLYMER_CONSUMED, "Consumed polymer dosing chemical (kg/d)");

        put(COUNT_DAILY_ISSUES, "Number of issues (#/d)");

        put(CO2_DAILY_PRODUCED, "Carbon footprint (kgCO2/d)");

        put(OUTLET_TN_DAILY_DISCHARGED, "Discharged N (kgN/d)");
        put(OUTLET_TP_DAILY_DISCHARGED, "Discharged P (kgP/d)");
        put(OUTLET_BOD_DAILY_DISCHARGED, "Discharged BOD (kgBOD/d)");

        put(Q_DAILY_CHEMICAL_COST, "Chemical cost (dkk/d)");
        put(KWH_DAILY_ELECTRICITY_COST, "Electricity cost (dkk/d)");
        put(TS_DAILY_COST, "Sludge disposal cost (dkk/d)");
        put(OTHER_DAILY_DISCHARGE_COST, "Discharge fee (dkk/d)");
        put(OTHER_DAILY_N_DISCHARGE_COST, "N Discharge fee (dkk/d)");
        put(KWH_DAILY_ELECTRICITY_SALE, "Electricity sale (dkk/d)");
        put(KWH_DAILY_HEAT_SALE, "Heat sale (dkk/d)");
        put(KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED, "Consumed energy for operation (kWh/d)");
    }};

    /**
     * Returns the shared descriptions map itself. Changes a caller makes to it are seen by
     * getSubKpiDescription and by every later caller.
     */
    public static Map<LocationSpec, String> getKpiDescriptions() {
        return descriptions;
    }

    /**
     * Maps each measured spec to a key string formed from the Java field name plus "_DIRECTION",
     * not from the spec's four strings. For example, TS_DAILY_PRODUCTED maps to
     * "TS_DAILY_PRODUCTED_DIRECTION", although its fourth string is "DAILY PRODUCED". Target specs
     * have no entry.
     */
    private static final Map<LocationSpec, String> kpiDirection = new HashMap<LocationSpec, String>() {{
        put(Q_DAILY_TREATED, "Q_DAILY_TREATED_DIRECTION");
        put(TN_DAILY_REMOVED, "TN_DAILY_REMOVED_DIRECTION");
        put(TP_DAILY_REMOVED, "TP_DAILY_REMOVED_DIRECTION");
        put(TP_DAILY_RECOVERED, "TP_DAILY_RECOVERED_DIRECTION");
        put(TS_DAILY_PRODUCTED, "TS_DAILY_PRODUCTED_DIRECTION");
        put(CH4_DAILY_PRODUCTED, "CH4_DAILY_PRODUCTED_DIRECTION");
        put(KWH_DAILY_ELECTRICITY_PRODUCED, "KWH_DAILY_ELECTRICITY_PRODUCED_DIRECTION");
        put(KWH_DAILY_HEAT_PRODUCED, "KWH_DAILY_HEAT_PRODUCED_DIRECTION");

        put(OUTLET_NH4_DAILY_CONCENTRATION, "OUTLET_NH4_DAILY_CONCENTRATION_DIRECTION");
        put(OUTLET_TN_DAILY_CONCENTRATION, "OUTLET_TN_DAILY_CONCENTRATION_DIRECTION");
        put(OUTLET_TP_DAILY_CONCENTRATION, "OUTLET_TP_DAILY_CONCENTRATION_DIRECTION");

        put(KWH_DAILY_ELECTRICITY_CONSUMED, "KWH_DAILY_ELECTRICITY_CONSUMED_DIRECTION");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED_DIRECTION");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED_DIRECTION");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_DIRECTION");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_DIRECTION");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED_DIRECTION");

        put(Q_DAILY_METAL_CONSUMED, "Q_DAILY_METAL_CONSUMED_DIRECTION");
        put(RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED, "RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED_DIRECTION");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED_DIRECTION");

        put(Q_DAILY_POLYMER_CONSUMED, "Q_DAILY_POLYMER_CONSUMED_DIRECTION");

        put(COUNT_DAILY_ISSUES, "COUNT_DAILY_ISSUES_DIRECTION");

        put(CO2_DAILY_PRODUCED, "CO2_DAILY_PRODUCED_DIRECTION");

        put(OUTLET_TN_DAILY_DISCHARGED, "OUTLET_TN_DAILY_DISCHARGED_DIRECTION");
        put(OUTLET_TP_DAILY_DISCHARGED, "OUTLET_TP_DAILY_DISCHARGED_DIRECTION");
        put(OUTLET_BOD_DAILY_DISCHARGED, "OUTLET_BOD_DAILY_DISCHARGED_DIRECTION");

        put(Q_DAILY_CHEMICAL_COST, "Q_DAILY_CHEMICAL_COST_DIRECTION");
        put(KWH_DAILY_ELECTRICITY_COST, "KWH_DAILY_ELECTRICITY_COST_DIRECTION");
        put(TS_DAILY_COST, "TS_DAILY_COST_DIRECTION");
        put(OTHER_DAILY_DISCHARGE_COST, "OTHER_DAILY_DISCHARGE_COST_DIRECTION");
        put(OTHER_DAILY_N_DISCHARGE_COST, "OTHER_DAILY_N_DISCHARGE_COST_DIRECTION");
        put(KWH_DAILY_ELECTRICITY_SALE, "KWH_DAILY_ELECTRICITY_SALE_DIRECTION");
        put(KWH_DAILY_HEAT_SALE, "KWH_DAILY_HEAT_SALE_DIRECTION");
        put(KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED, "KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED_DIRECTION");
    }};

    /**
     * Returns the shared direction-key map itself, not a copy.
     */
    public static Map<LocationSpec, String> getKpiDirection() {
        return kpiDirection;
    }

    /**
     * Maps each measured spec to its field name plus "_TOLERANCE", using the same 34 keys as the
     * direction map. For example, OUTLET_BOD_DAILY_DISCHARGED maps to
     * "OUTLET_BOD_DAILY_DISCHARGED_TOLERANCE". Adding a new spec means adding it here as well as
     * to the direction, enabled and description maps, or its lookups return null.
     */
    private static final Map<LocationSpec, String> kpiTolerance = new HashMap<LocationSpec, String>() {{
        put(Q_DAILY_TREATED, "Q_DAILY_TREATED_TOLERANCE");
        put(TN_DAILY_REMOVED, "TN_DAILY_REMOVED_TOLERANCE");
        put(TP_DAILY_REMOVED, "TP_DAILY_REMOVED_TOLERANCE");
        put(TP_DAILY_RECOVERED, "TP_DAILY_RECOVERED_TOLERANCE");
        put(TS_DAILY_PRODUCTED, "TS_DAILY_PRODUCTED_TOLERANCE");
        put(CH4_DAILY_PRODUCTED, "CH4_DAILY_PRODUCTED_TOLERANCE");
        put(KWH_DAILY_ELECTRICITY_PRODUCED, "KWH_DAILY_ELECTRICITY_PRODUCED_TOLERANCE");
        put(KWH_DAILY_HEAT_PRODUCED, "KWH_DAILY_HEAT_PRODUCED_TOLERANCE");

        put(OUTLET_NH4_DAILY_CONCENTRATION, "OUTLET_NH4_DAILY_CONCENTRATION_TOLERANCE");
        put(OUTLET_TN_DAILY_CONCENTRATION, "OUTLET_TN_DAILY_CONCENTRATION_TOLERANCE");
        put(OUTLET_TP_DAILY_CONCENTRATION, "OUTLET_TP_DAILY_CONCENTRATION_TOLERANCE");

        put(KWH_DAILY_ELECTRICITY_CONSUMED, "KWH_DAILY_ELECTRICITY_CONSUMED_TOLERANCE");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED_TOLERANCE");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED_TOLERANCE");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TOLERANCE");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_TOLERANCE");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED_TOLERANCE");

        put(Q_DAILY_METAL_CONSUMED, "Q_DAILY_METAL_CONSUMED_TOLERANCE");
        put(RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED, "RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED_TOLERANCE");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED_TOLERANCE");

        put(Q_DAILY_POLYMER_CONSUMED, "Q_DAILY_POLYMER_CONSUMED_TOLERANCE");

        put(COUNT_DAILY_ISSUES, "COUNT_DAILY_ISSUES_TOLERANCE");

        put(CO2_DAILY_PRODUCED, "CO2_DAILY_PRODUCED_TOLERANCE");

        put(OUTLET_TN_DAILY_DISCHARGED, "OUTLET_TN_DAILY_DISCHARGED_TOLERANCE");
        put(OUTLET_TP_DAILY_DISCHARGED, "OUTLET_TP_DAILY_DISCHARGED_TOLERANCE");
        put(OUTLET_BOD_DAILY_DISCHARGED, "OUTLET_BOD_DAILY_DISCHARGED_TOLERANCE");

        put(Q_DAILY_CHEMICAL_COST, "Q_DAILY_CHEMICAL_COST_TOLERANCE");
        put(KWH_DAILY_ELECTRICITY_COST, "KWH_DAILY_ELECTRICITY_COST_TOLERANCE");
        put(TS_DAILY_COST, "TS_DAILY_COST_TOLERANCE");
        put(OTHER_DAILY_DISCHARGE_COST, "OTHER_DAILY_DISCHARGE_COST_TOLERANCE");
        put(OTHER_DAILY_N_DISCHARGE_COST, "OTHER_DAILY_N_DISCHARGE_COST_TOLERANCE");
        put(KWH_DAILY_ELECTRICITY_SALE, "KWH_DAILY_ELECTRICITY_SALE_TOLERANCE");
        put(KWH_DAILY_HEAT_SALE, "KWH_DAILY_HEAT_SALE_TOLERANCE");
        put(KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED, "KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED_TOLERANCE");
    }};

    /**
     * Returns the shared tolerance-key map itself, not a copy.
     */
    public static Map<LocationSpec, String> getKpiTolerance() {
        return kpiTolerance;
    }

    /**
     * Maps each measured spec to its field name plus "_ENABLED", with the same key set as the
     * direction and tolerance maps. For example, COUNT_DAILY_ISSUES maps to
     * "COUNT_DAILY_ISSUES_ENABLED".
     */
    private static final Map<LocationSpec, String> kpiEnabled = new HashMap<LocationSpec, String>() {{
        put(Q_DAILY_TREATED, "Q_DAILY_TREATED_ENABLED");
        put(TN_DAILY_REMOVED, "TN_DAILY_REMOVED_ENABLED");
        put(TP_DAILY_REMOVED, "TP_DAILY_REMOVED_ENABLED");
        put(TP_DAILY_RECOVERED, "TP_DAILY_RECOVERED_ENABLED");
        put(TS_DAILY_PRODUCTED, "TS_DAILY_PRODUCTED_ENABLED");
        put(CH4_DAILY_PRODUCTED, "CH4_DAILY_PRODUCTED_ENABLED");
        put(KWH_DAILY_ELECTRICITY_PRODUCED, "KWH_DAILY_ELECTRICITY_PRODUCED_ENABLED");
        put(KWH_DAILY_HEAT_PRODUCED, "KWH_DAILY_HEAT_PRODUCED_ENABLED");

        put(OUTLET_NH4_DAILY_CONCENTRATION, "OUTLET_NH4_DAILY_CONCENTRATION_ENABLED");
        put(OUTLET_TN_DAILY_CONCENTRATION, "OUTLET_TN_DAILY_CONCENTRATION_ENABLED");
        put(OUTLET_TP_DAILY_CONCENTRATION, "OUTLET_TP_DAILY_CONCENTRATION_ENABLED");

        put(KWH_DAILY_ELECTRICITY_CONSUMED, "KWH_DAILY_ELECTRICITY_CONSUMED_ENABLED");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_CONSUMED_ENABLED");
        put(BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED, "BIOLOGY_KWH_DAILY_ELECTRICITY_AERATION_CONSUMED_ENABLED");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_ENABLED");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_CONSUMED_PER_N_REMOVED_ENABLED");
        put(BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED, "BIOLOGY_RATIO_DAILY_ELECTRICITY_AERATION_CONSUMED_PER_N_REMOVED_ENABLED");

        put(Q_DAILY_METAL_CONSUMED, "Q_DAILY_METAL_CONSUMED_ENABLED");
        put(RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED, "RATIO_DAILY_METAL_CONSUMED_PER_P_REMOVED_ENABLED");

        put(RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED, "RATIO_DAILY_ELECTRICITY_CONSUMED_PER_COD_REMOVED_ENABLED");

        put(Q_DAILY_POLYMER_CONSUMED, "Q_DAILY_POLYMER_CONSUMED_ENABLED");

        put(COUNT_DAILY_ISSUES, "COUNT_DAILY_ISSUES_ENABLED");

        put(CO2_DAILY_PRODUCED, "CO2_DAILY_PRODUCED_ENABLED");

        put(OUTLET_TN_DAILY_DISCHARGED, "OUTLET_TN_DAILY_DISCHARGED_ENABLED");
        put(OUTLET_TP_DAILY_DISCHARGED, "OUTLET_TP_DAILY_DISCHARGED_ENABLED");
        put(OUTLET_BOD_DAILY_DISCHARGED, "OUTLET_BOD_DAILY_DISCHARGED_ENABLED");

        put(Q_DAILY_CHEMICAL_COST, "Q_DAILY_CHEMICAL_COST_ENABLED");
        put(KWH_DAILY_ELECTRICITY_COST, "KWH_DAILY_ELECTRICITY_COST_ENABLED");
        put(TS_DAILY_COST, "TS_DAILY_COST_ENABLED");
        put(OTHER_DAILY_DISCHARGE_COST, "OTHER_DAILY_DISCHARGE_COST_ENABLED");
        put(OTHER_DAILY_N_DISCHARGE_COST, "OTHER_DAILY_N_DISCHARGE_COST_ENABLED");
        put(KWH_DAILY_ELECTRICITY_SALE, "KWH_DAILY_ELECTRICITY_SALE_ENABLED");
        put(KWH_DAILY_HEAT_SALE, "KWH_DAILY_HEAT_SALE_ENABLED");
        put(KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED, "KWH_DAILY_ELECTRICITY_OPERATION_CONSUMED_ENABLED");
    }};

    /**
     * Returns the shared enabled-key map itself, not a copy.
     */
    public static Map<LocationSpec, String> getKpiEnabled() {
        return kpiEnabled;
    }

    /**
     * Picks the category map by comparing the argument against six KpiType values with ==, checked
     * in order. It returns that shared, insertion-ordered measured-to-target map. For example,
     * STABILITY yields the one-entry map holding COUNT_DAILY_ISSUES and its target.
     */
    public static Map<LocationSpec, LocationSpec> getSubKpis(KpiType type) {
        if (type == KpiType.PRODUCTION) {
            return production;
        }
        if (type == KpiType.QUALITY) {
            return quality;
        }
        if (type == KpiType.CONSUMABLES) {
            return consumables;
        }
        if (type == KpiType.STABILITY) {
            return stability;
        }
        if (type == KpiType.ENVIRONMENT) {
            return environment;
        }
        if (type == KpiType.COST) {
            return cost;
        }
        // Reached for null or any KpiType not tested above. Each such call gets a new empty
        // HashMap, so entries a caller adds to it are not kept.
        return new HashMap<LocationSpec, LocationSpec>();
    }

    /**
     * Looks the spec up in descriptions. Passing the constants above finds an entry for each
     * measured spec, while target specs and null give null. Whether another instance with the same
     * four strings matches depends on LocationSpec's equals and hashCode.
     */
    public static String getSubKpiDescription(LocationSpec locationSpec){
        return descriptions.get(locationSpec);
    }

    /**
     * Returns the "_DIRECTION" key for a measured spec, or null for a target spec, null, or a spec
     * not in the table.
     */
    public static String getKpiDirectionMapping(LocationSpec locationSpec){
        return kpiDirection.get(locationSpec);
    }

    /**
     * Returns the "_TOLERANCE" key for a measured spec. For example, Q_DAILY_TREATED gives
     * "Q_DAILY_TREATED_TOLERANCE", and a target spec gives null.
     */
    public static String getKpiToleranceMapping(LocationSpec locationSpec){
        return kpiTolerance.get(locationSpec);
    }

    /**
     * Returns the "_ENABLED" key for a measured spec, or null when the spec has no entry.
     */
    public static String getKpiEnabledMapping(LocationSpec locationSpec){
        return kpiEnabled.get(locationSpec);
    }
}
