/*
 * Defines measurement units, each tied to a UnitType with a factor and an offset that convert a
 * value into that type's default unit. Two lookup maps are built once when the enum loads: one
 * from display name to unit and one from type to its units. Each type used here has exactly one
 * unit with defaultUnit set, and every default unit has factor 1 and offset 0, which the
 * converter's shortcut branches rely on.
 */
package dk.elrirex.commons;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum Unit {

        M3("m3", UnitType.VOLUME, 1.0, 0, true),
        GALLON("gal", UnitType.VOLUME, 0.0037854118, 0, false),
        MGALLON("MG", UnitType.VOLUME, 3785.4118, 0, false),

        M3_PR_HOUR("m3/h", UnitType.FLOW, 1.0, 0, true),
        M3_PR_DAY("m3/d", UnitType.FLOW, 0.04166666667, 0, false),
        LITER_PR_HOUR("l/h", UnitType.FLOW, 1 / 1000., 0d, false),
        LITER_PR_SECOND("l/s", UnitType.FLOW, 3.6, 0, false),
        ML_PR_MINUTE("ml/min", UnitType.FLOW, 6e-05, 0, false),
        GALLON_PR_MINUTE("gal/min", UnitType.FLOW, 0.22712470704d, 0, false),
        MGALLON_PR_DAY("MGD", UnitType.FLOW, 157.725491 , 0, false),

        MBAR("mbar", UnitType.PRESSURE, 1, 0, true),
        PSI("psi", UnitType.PRESSURE, 68.9475729, 0, false),

        CELCIUS("C", UnitType.TEMPERATURE, 1, 0, true),

        MG_PR_LITER("mg/l",UnitType.CONCENTRATION,1, 0, true),
        MG_N2O_N_PR_LITER("mg N2O-N/l",UnitType.N2OCONCENTRATION,1, 0, true),
        G_PR_LITER("g/l",UnitType.CONCENTRATION,1000, 0, false),
        KG_PR_LITER("kg/l",UnitType.CONCENTRATION,1000*1000, 0, false),
        G_PR_M3("g/m3",UnitType.CONCENTRATION,1, 0, false),




        MM("mm", UnitType.LENGTH, 1/1000.0, 0d, false),
        CM("cm", UnitType.LENGTH, 1/100.0, 0d, false),

        INCHES("inches", UnitType.LENGTH, 0.0254, 0d, false),
        FOOT("ft", UnitType.LENGTH, 0.3048, 0, false),
        M("m", UnitType.LENGTH, 1d, 0d, true),
        MINUTE("minute", UnitType.TIME, 1d, 0d, true),

        MG_PR_LITER_PR_HOUR("(mg/l)/h", UnitType.CHANGE_RATE, 1, 0, true),

        FAHRENHEIT("F", UnitType.TEMPERATURE, 0.55555555556d, 32, false),

        KWH("kwh", UnitType.ENERGY, 1, 0d, true),
        HZ("hz", UnitType.FREQUENCY, 1, 0d, true),
        PERCENTAGE("%", UnitType.FRACTION, 1, 0d, true),
        NTU("ntu", UnitType.TURBIDITY, 1, 0d, true),

        UNITLESS("", UnitType.UNITLESS, 1, 0, true),

        NM3_PR_HOUR("Nm3/h", UnitType.AIRFLOW, 1d, 0d, true),
        NM3_PR_SECOND("Nm3/s", UnitType.AIRFLOW, 3600d, 0d, false),
        STANDARD_CUBIC_FEET_PR_MINUTE("SCFM", UnitType.AIRFLOW, 1.7d, 0d, false),

        G_PR_HOUR("g/h", UnitType.UPTAKE_RATE,1,0, true),
        ML_PR_M3("ml/m3", UnitType.DOSAGE_RATE, 1,0,true),
        KW("kW", UnitType.POWER, 1,0, true),

        MM_PR_HOUR("mm/h",UnitType.RAIN_INTENSITY,1,0, true),
        INCH_PR_HOUR("in/h",UnitType.RAIN_INTENSITY,25.4,0, false),

        KG_N2O_N("kg N2O-N", UnitType.N2OMASS, 1d, 0d, true),
        KG_N2O_N_PR_DAY("kg N2O-N/day", UnitType.FLUX, 1d, 0d, true),
        KG_N2O_N_PR_DAY_PR_M3("kg N2O-N/day/m3", UnitType.FLUXRATE, 1d, 0d, true),
        M_PR_S("m/s", UnitType.VELOCITY, 1d, 0d, true);


        @Getter
        private String name;
        @Getter
        private UnitType unitType;
        /**
         * The offset is subtracted first and the result is then multiplied by this factor to reach
         * the default unit: 1 l/s times 3.6 gives 3.6 m3/h, and 1 gal/min times 0.22712470704
         * gives about 0.227 m3/h.
         */
        @Getter
        private double conversionFactor; // to default units of that type defined by  where unitType =  defaultUnit =true

        /**
         * Only FAHRENHEIT has a nonzero offset here, so 212 F becomes (212 - 32) * 0.55555555556,
         * about 100 C.
         */
        @Getter
        private double offset; // should not happen would be easier if all offsets where 0
        @Getter
        private boolean defaultUnit;

        /**
         * Keyed by display name and case-sensitive; every name here is distinct, so no entry is
         * overwritten.
         */
        private static final Map<String, Unit> BY_NAME = new HashMap<>();
        /**
         * Each list keeps declaration order, so the default unit is not always first; for LENGTH
         * it comes after MM, CM, INCHES and FOOT.
         */
        private static final Map<UnitType, List<Unit>> BY_TYPE = new EnumMap<>(UnitType.class);

        /**
         * Looks up by constant identifier such as "M3_PR_HOUR", not by display name; unknown or
         * null input gives null instead of an exception.
         */
        public static Unit getEnum(String value) {
                try {
                        return Unit.valueOf(value);
                } catch (Exception e) {
                        return null;
                }
        }

        public static Unit getByName(String name) {
                return BY_NAME.get(name);
        }
        /**
         * Returns the map's own list rather than a copy, so a caller's change is seen by every
         * later call; returns null if no unit has the given type.
         */
        public static List<Unit> getUnitsOfType(UnitType unitType){
                return BY_TYPE.get(unitType);
        }

        static{
                // This runs after the constants and the two maps above are created; if the maps
                // were declared below this block, they would still be null here.
                for(Unit e:values()){
                        BY_NAME.put(e.name, e);
                        if(BY_TYPE.containsKey(e.getUnitType())){
                                BY_TYPE.get(e.getUnitType()).add(e);
                        }else{
                                List<Unit> list = new ArrayList<Unit>();
                                list.add(e);
                                BY_TYPE.put(e.unitType, list);
                        }
                }
        }


}
