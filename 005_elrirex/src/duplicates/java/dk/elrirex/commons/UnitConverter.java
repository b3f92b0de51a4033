/*
 * Converts numeric values between units of the same type, and picks display labels and imperial
 * counterparts for a location's unit. Each conversion passes through the type's default unit. A
 * value goes to the default unit as (value - offset) * factor, then to the output unit as value /
 * factor + offset. A step is skipped when the unit on that side is the default one.
 */
package dk.elrirex.commons;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

public class UnitConverter {

	public static List<Double> convert(Unit inputUnit, Unit outputUnit, List<Double> values) throws ConversionException {
		if (!inputUnit.getUnitType().equals(outputUnit.getUnitType())) {
			throw new ConversionException(
					"inputUnit and OutputUnit are of different type. " + inputUnit + " and " + outputUnit);
		}
		
		// Equal units, or null or empty input, return the very list passed in, not a copy.
		if (inputUnit.equals(outputUnit) || values == null || values.isEmpty()) {
			return values;
		}

		// Example with factor 2 and offset 10 for the non-default unit: default 40 becomes 40 / 2
		// + 10 = 30, and the branch below maps 30 back to (30 - 10) * 2 = 40.
		if (inputUnit.isDefaultUnit()) {
			return values.stream().map(value -> value / outputUnit.getConversionFactor() + outputUnit.getOffset())
					.toList();
		} else if (outputUnit.isDefaultUnit()) {
			return values.stream().map(value -> (value - inputUnit.getOffset()) * inputUnit.getConversionFactor())
					.toList();
		}

		// Neither unit is the default, so both steps run in one expression, using the input's
		// offset and factor first and then the output's.
		return values.stream().map(value -> (((value - inputUnit.getOffset()) * inputUnit.getConversionFactor())
				/ outputUnit.getConversionFactor()) + outputUnit.getOffset()).toList();
	}

	public static Double convert(Unit inputUnit, Unit outputUnit, Double value) throws ConversionException {

		if (!inputUnit.getUnitType().equals(outputUnit.getUnitType())) {
			throw new ConversionException(
					"inputUnit and OutputUnit are of different type. " + inputUnit + " and " + outputUnit);
		}
		if (inputUnit.equals(outputUnit) || value == null) {
			return value;
		}

		if (inputUnit.isDefaultUnit()) {
			return value / outputUnit.getConversionFactor() + outputUnit.getOffset();
		} else if (outputUnit.isDefaultUnit()) {
			return (value - inputUnit.getOffset()) * inputUnit.getConversionFactor();
		}

		return (((value - inputUnit.getOffset()) * inputUnit.getConversionFactor())
				/ outputUnit.getConversionFactor()) + outputUnit.getOffset();

	}

	
	public static String displayUnit(LocationSpec location) {
		Unit unit = location.getUnit();
		// A switch on a null enum would throw, so a missing unit yields an empty label instead.
		if (unit == null) {
			return "";
		}
		String s = null;
		switch (unit) {
			case MG_PR_LITER :
				// Concentration labels add the measured substance taken from the location type,
				// and unknown types fall back to the plain unit text.
				switch (location.getType()) {
					case "TN": s = "mg N/l"; break;
					case "TP": s = "mg P/l"; break;
					case "NH4": s = "mg NH4-N/l"; break;
					case "NO3": s = "mg NO3-N/l"; break;
					case "NO2": s = "mg NO2-N/l"; break;
					case "PO4": s = "mg PO4-N/l"; break;
					case "O2": s = "mg O2-N/l"; break;
					case "TOC": s = "mg COD/l"; break;
					default: s = "mg/l"; break;
				}
				break;
			case G_PR_LITER :
				switch (location.getType()) {
					case "SS": s = "g SS/l"; break;
					default: s = "g/l"; break;
				}
				break;
			case G_PR_M3 :
				switch (location.getType()) {
					case "CODDOSE": s = "g COD/m3"; break;
					default: s = "g/m3"; break;
				}
				break;
			default:
				s = unit.getName();
		}

		return s;
	}

	public static Unit getImperialUnit(LocationSpec location) {
		Unit unit = location.getUnit();
		if (unit == null) {
			return null;
		}
		
		if (unit.equals(Unit.M3)) {
			// Volume counters map to GALLON, and other volume locations map to MGALLON.
			if (location.getSubType().endsWith("COUNTER")) {
				return Unit.GALLON;
			}
			return Unit.MGALLON;
		} else if (unit.equals(Unit.M)) {
			return Unit.FOOT;
		} else if (unit.equals(Unit.CM)) {
			return Unit.INCHES;
		} else if (unit.equals(Unit.MM)) {
			return Unit.INCHES;
		} else if (unit.equals(Unit.M3_PR_HOUR)) {
			return Unit.MGALLON_PR_DAY;
		} else if (unit.equals(Unit.M3_PR_DAY)) {
			return Unit.MGALLON_PR_DAY;
		} else if (unit.equals(Unit.LITER_PR_SECOND)) {
			return Unit.MGALLON_PR_DAY;
		} else if (unit.equals(Unit.LITER_PR_HOUR)) {
			// Only a Q type with a CARBON subtype lacking USED gets ML_PR_MINUTE.
			if (location.getType().contains("Q") && location.getSubType().contains("CARBON") && !location.getSubType().contains("USED")) {
				return Unit.ML_PR_MINUTE;
			} else {
				return Unit.GALLON_PR_MINUTE;
			}
		} else if (unit.equals(Unit.CELCIUS)) {
			return Unit.FAHRENHEIT;
		} else if (unit.equals(Unit.G_PR_LITER)) {
			return Unit.MG_PR_LITER;
		} else if (unit.equals(Unit.MM_PR_HOUR)) {
			return Unit.INCH_PR_HOUR;
		}

		// Units with no listed counterpart are returned unchanged.
		return unit;
	}

}
