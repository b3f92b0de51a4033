/*
 * Lists measuring units, each with a factor to a default unit for its quantity (l/s for Q, meters
 * for LEVEL), a display symbol, and the sensor type names it applies to. StationSensor uses
 * convertToDefault to bring levels into meters.
 */
package dk.elrirex.commons.modules.sewerview;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Factor should convert to default value of: 
 * Q: l/s
 * LEVEL: METER
 *
 */
@Getter
@AllArgsConstructor
public enum StationSensorUnitEnum {
	METERCUBE_PER_SECOND(1000, "m³/s", "Q"), 
	METERCUBE_PER_HOUR(0.277777778, "m³/h", "Q"), 
	METERCUBE_PER_DAY(0.0115741, "m³/d", "Q"), 
	LITER_PER_SECOND(1, "l/s", "Q"), 
	LITER_PER_HOUR(0.00027778, "l/h", "Q"), 
	MGALLONS_PER_DAY(43.8126363889, "mgal/day", "Q"), 
	BGALLONS_PER_DAY(43812.6363889, "bgal/day", "Q"), 
	GALLONS_PER_MINUTES(0.0630902, "gal/min", "Q"), 
	MILIMETER(0.001, "mm", "ACCUMULATED", "LEVEL"), 
	CENTIMETER(0.01, "cm", "ACCUMULATED", "LEVEL"), 
	METER(1, "m", "ACCUMULATED", "LEVEL"),
    FOOT(0.3048, "ft", "ACCUMULATED", "LEVEL"),
    INCH(0.0254, "in", "ACCUMULATED", "LEVEL"), 
	LITER(0.001, "l", ""), METERCUBE(1, "m³", ""),
    MILISECOND(0.001, "ms", "TIME"), 
    SECOND(1, "s", "TIME"), 
    MINUTE(60, "min", "TIME"), 
    HOUR(60*60, "h", "TIME"), 
	KILOWATT_HOUR(1, "kWh", "ENERGY"), WATT_HOUR(0.001, "Wh", "ENERGY"),
	KILOGRAM_PER_METERCUBE(1000, "kg/m³", "SS"), MILIGRAM_PER_LITER(1, "mg/l", "CL", "NH4", "SS"),
	MICROSIEMENS_PER_CENTIMETER(1, "\u03bcS/cm", "CONDUCTIVITY"), PH(1, "pH", "PH"), NTU(1, "NTU", "TURB");

	/**
	 * Multiplier to the quantity's default unit. For example, METERCUBE_PER_SECOND is 1000 because
	 * 1 m³/s equals 1000 l/s.
	 */
	private double factor;
	private String symbol;
	private List<String> type;

	StationSensorUnitEnum(double factor, String symbol, String... types) {
		this.factor = factor;
		this.symbol = symbol;
		// Arrays.asList gives a fixed-size list over the varargs array.
		this.type = Arrays.asList(types);
	}

	// Returns default value of m for LEVEL, l/s for Q
	public Double convertToDefault(double value) {
		// For example, 2 METERCUBE_PER_SECOND returns 2000 l/s.
		return this.factor * value;
	}

	// rain values are delivered in meter as default
	public Double convertRainToDefaultMm(double value) {
		// Scales to meters and then by 1000 to mm. For example, 5 MILIMETER gives 0.001 * 5 * 1000
		// = 5.
		return this.factor * value * 1000;
	}
}
