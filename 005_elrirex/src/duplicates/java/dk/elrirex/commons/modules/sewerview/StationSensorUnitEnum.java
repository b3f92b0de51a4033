/*
 * Lists measurement units, each with a factor that converts a reading into the default unit of its
 * quantity (l/s, m, m³, s, kWh, mg/l), a display symbol, and a list of type names derived from the
 * constant's name. Conversion is plain multiplication by the factor.
 */
package dk.elrirex.commons.modules.sewerview;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum StationSensorUnitEnum {
	
	METERCUBE_PER_SECOND(1000, "m³/s"), 
	METERCUBE_PER_HOUR(0.277777778, "m³/h"),
	METERCUBE_PER_DAY(0.0115741, "m³/d"),
	LITER_PER_SECOND(1, "l/s"),
	MGALLONS_PER_DAY(43.8126363889, "mgal/day"),	//3785.4117 m3/day = 43.8126 l/s
	BGALLONS_PER_DAY(43812.6363889, "bgal/day"),
	GALLONS_PER_MINUTES(0.0630902, "gal/min"),
	LITER_PER_HOUR(0.00027778, "l/h"),
	MILIMETER(0.001, "mm"),
	METER(1, "m"),
	CENTIMETER(0.01, "cm"),
	FOOT(0.3048, "ft"),
	INCH(0.0254, "in"),
	LITER(0.001, "l"),
	METERCUBE(1, "m³"),
	MILISECOND(0.001, "ms"),
	SECOND(1, "s"),
	MINUTE(60, "min"),
	HOUR(60*60, "h"),
	KILOWATT_HOUR(1, "kWh"),
	WATT_HOUR(0.001, "Wh"),
	KILOGRAM_PER_METERCUBE(1000, "kg/m³"),
	MILIGRAM_PER_LITER(1, "mg/l"),
	MICROSIEMENS_PER_CENTIMETER(1, "μS/cm"),
	PH(1, "pH");
	
	private double factor;
	private String symbol;
	private List<String> type;
	
	/**
	 * The type tests run in order, so earlier keywords win. KILOGRAM_PER_METERCUBE matches GRAM
	 * before _PER_ and becomes SS, and KILOWATT_HOUR becomes ENERGY before HOUR is checked.
	 * METERCUBE and LITER fall through to Q.
	 */
	StationSensorUnitEnum(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
		if (this.name().contains("GRAM"))
			type = Arrays.asList("SS");
		else if (this.name().contains("SIEMENS"))
			type = Arrays.asList("CONDUCTIVITY");
		else if (this.name().contains("PH"))
			type = Arrays.asList("PH");
		else if (this.name().contains("_PER_"))
			type = Arrays.asList("Q");
		else if (this.name().contains("FOOT") || this.name().contains("INCH") || (this.name().contains("METER") && !this.name().contains("CUBE")))
			type = Arrays.asList("ACCUMULATED", "LEVEL");
		else if (this.name().contains("WATT"))
			type = Arrays.asList("ENERGY");
		else if (this.name().contains("SECOND") || this.name().contains("MINUTE") || this.name().contains("HOUR"))
			type = Arrays.asList("TIME");
		else 
			type = Arrays.asList("Q");
		
	}
	
	public Double convertToDefault(double value) {
		return factor*value;
	}
	
	/**
	 * The extra 1000 turns metres into millimetres, e.g. INCH gives 0.0254*1000 = 25.4 mm per
	 * inch.
	 */
	public Double convertRainToDefaultMm(double value) {
		return factor*value*1000;
	}
	
}
