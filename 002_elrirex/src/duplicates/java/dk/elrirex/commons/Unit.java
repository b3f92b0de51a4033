/*
 * Lists the measurement units, each with a display name, a UnitType, a conversion factor, an
 * offset and a flag marking the default unit of its type. A static block indexes every constant by
 * display name and by type once, at class load. The three static lookups read those maps or the
 * constant names.
 */
package dk.elrirex.commons;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Lombok generates getters for all five fields and a constructor taking them in field order.
 * getName() returns the display name such as "m3/h", not the constant name that Enum.name() gives.
 */
@Getter
@AllArgsConstructor
public enum Unit {
	/**
	 * The factor is one of this unit expressed in the type's default unit: one gallon is
	 * 0.0037854118 m3, and one MG is 3785.4118 m3.
	 */
	M3("m3", UnitType.VOLUME, 1, 0, true), GALLON("gal", UnitType.VOLUME, 0.0037854118, 0, false), 
	MGALLON("MG", UnitType.VOLUME, 3785.4118, 0, false),

	M3_PR_HOUR("m3/h", UnitType.FLOW, 1, 0, true), M3_PR_DAY("m3/d", UnitType.FLOW, 0.04166666667, 0, false),
	LITER_PR_HOUR("l/h", UnitType.FLOW, 0.001, 0, false), LITER_PR_SECOND("l/s", UnitType.FLOW, 3.6, 0, false),
	ML_PR_MINUTE("ml/min", UnitType.FLOW, 0.00006, 0, false), GALLON_PR_MINUTE("gal/min", UnitType.FLOW, 0.22712470704, 0, false),
	MGALLON_PR_DAY("MGD", UnitType.FLOW, 157.725491, 0, false),

	MBAR("mbar", UnitType.PRESSURE, 1, 0, true), PSI("psi", UnitType.PRESSURE, 68.9475729, 0, false),

	CELCIUS("C", UnitType.TEMPERATURE, 1, 0, true),

	MG_PR_LITER("mg/l", UnitType.CONCENTRATION, 1, 0, true),
	MG_N2O_N_PR_LITER("mg N2O-N/l", UnitType.N2OCONCENTRATION, 1, 0, true),
	G_PR_LITER("g/l", UnitType.CONCENTRATION, 1000, 0, false),
	KG_PR_LITER("kg/l", UnitType.CONCENTRATION, 1000000, 0, false),
	G_PR_M3("g/m3", UnitType.CONCENTRATION, 1, 0, false),

	MM("mm", UnitType.LENGTH, 0.001, 0,false),
	CM("cm", UnitType.LENGTH, 0.01, 0,false),
	INCHES("inches", UnitType.LENGTH, 0.0254, 0,false),
	FOOT("ft", UnitType.LENGTH, 0.3048, 0, false),
	M("m", UnitType.LENGTH, 1, 0, true),

	MINUTE("minute", UnitType.TIME, 1, 0, true), 
	/**
	 * FAHRENHEIT is the only constant with a nonzero offset, 32, paired with a factor of about 5/9
	 * against CELCIUS.
	 */
	MG_PR_LITER_PR_HOUR("(mg/l)/h", UnitType.CHANGE_RATE, 1, 0, true), FAHRENHEIT("F", UnitType.TEMPERATURE, 0.55555555556, 32, false), 
	KWH("kwh", UnitType.ENERGY, 1, 0, true),
	HZ("hz", UnitType.FREQUENCY, 1, 0, true),
	PERCENTAGE("%", UnitType.FRACTION, 1, 0, true),
	NTU("ntu", UnitType.TURBIDITY, 1, 0, true),
	UNITLESS("", UnitType.UNITLESS, 1, 0, true),

	NM3_PR_HOUR("Nm3/h", UnitType.AIRFLOW, 1, 0, true), NM3_PR_SECOND("Nm3/s", UnitType.AIRFLOW, 3600, 0, false),
	STANDARD_CUBIC_FEET_PR_MINUTE("SCFM", UnitType.AIRFLOW, 1.7, 0, false),
	G_PR_HOUR("g/h", UnitType.UPTAKE_RATE, 1, 0, true),
	ML_PR_M3("ml/m3", UnitType.DOSAGE_RATE, 1, 0, true),
	KW("kW", UnitType.POWER, 1, 0, true),

	MM_PR_HOUR("mm/h", UnitType.RAIN_INTENSITY, 1, 0, true),
	INCH_PR_HOUR("in/h", UnitType.RAIN_INTENSITY, 25.4, 0, false),
	KG_N2O_N("kg N2O-N", UnitType.N2OMASS, 1, 0, true),
	KG_N2O_N_PR_DAY("kg N2O-N/day", UnitType.FLUX, 1, 0, true),
	KG_N2O_N_PR_DAY_PR_M3("kg N2O-N/day/m3", UnitType.FLUXRATE, 1, 0, true),
	M_PR_S("m/s", UnitType.VELOCITY, 1,0,true),
	MU_S_PER_CM("\u00b5S/cm", UnitType.CONDUCTIVITY, 1, 0, true);

	private String name;
	private UnitType unitType;
	private double conversionFactor;
	private double offset;
	private boolean defaultUnit;

	private static final Map<String, Unit> BY_NAME = new HashMap<>();
	private static final Map<UnitType, List<Unit>> BY_TYPE = new EnumMap<>(UnitType.class);

	static {
		for (Unit e : values()) {
			BY_NAME.put(e.name, e);
			
			// Lists keep declaration order, so the TEMPERATURE list is CELCIUS and then
			// FAHRENHEIT.
			if (BY_TYPE.containsKey(e.getUnitType())) {
				BY_TYPE.get(e.getUnitType()).add(e);
			}
			else {
				List<Unit> list = new ArrayList<>();
				list.add(e);
				
				BY_TYPE.put(e.unitType, list);
			}
		}
	}

	/**
	 * Matches the Java constant name, such as "M3_PR_HOUR", not the display name "m3/h". For an
	 * unknown or null value valueOf throws, and the catch turns that into null.
	 */
	public static Unit getEnum(String value) {
		try {
			return Unit.valueOf(value);
		}
		catch (Exception e) {
			return null;
		}
	}
	
	public static Unit getByName(String name) {
		return BY_NAME.get(name);
	}
	
	/**
	 * A type with no constant gives null, not an empty list.
	 */
	public static List<Unit> getUnitsOfType(UnitType unitType) {
		return BY_TYPE.get(unitType);
	}

}
