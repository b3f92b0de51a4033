/*
 * Holds one station sensor's configuration (location, height-to-volume relation, gate settings,
 * overflow thresholds, source unit) and derives from its location further LocationSpecs that name
 * the result, report and model series for it. Each derivation tests the sub-unit-operation text
 * for known tokens in a fixed order, so the first matching branch wins. Levels entered in unitFrom
 * are brought to meters through StationSensorUnitEnum. findMaxVolume reads the relation together
 * with crestLevel and feeds the DTO. Equality, hashing and ordering depend only on location.
 */
package dk.elrirex.commons.modules.sewerview;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.dto.watermanager.sewer.StationSensorDto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Local configuration on one of the stations. Locationspec for station is the
 * same as for the ones from cloud configurations
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
public class StationSensor implements Comparable<StationSensor> {
	/**
	 * Identity of the sensor for equals, hashCode and compareTo, and the input to every derived
	 * LocationSpec.
	 */
	private LocationSpec location;
	/**
	 * Rows are read as [height, volume]. The interpolation expects heights ascending by row so
	 * that two adjacent rows enclose crestLevel.
	 */
	protected double[][] relation;
	protected double min;
	protected double max;
	protected double gateSize;
	protected double gateClosedPosition;
	protected double gateOpenPosition;
	private Double flowFactor;
	/**
	 * The constructors set lat and lon only as a pair; if either argument is null, both stay null.
	 */
	private Double lat;
	private Double lon;
	private Double offset;
	
	/*Used for overflow calculations*/
	protected Double crestLevel;
	protected Double phosphorusConcentrationThreshold;//metric
	protected Double criticalLevel;
	//metric unitfrom should be defined as m
	protected StationSensorUnitEnum unitFrom;
	
	/**
	 * Only read by hasOverflowCalculation, which decides whether basins and manholes get overflow
	 * report specs.
	 */
	private OverflowCalculation overflowCalculation;
	
	/**
	 * additionalLabelInfo should be part of the label for relevant sensors
	 */
	protected String additionalLabelInfo;
	
	/**
	 * Eg. level, rain, flow etc. 
	 * used for reports
	 */
	private String additionalReportInfo;
	
	private double bufferVolume;
	private double inletFlowBufferVolume;
	private double outletFlowBufferVolume;
	
	/**
	 * Marker added to a derived subType when the source subType contains it.
	 */
	private static final String MODEL = "MODEL";
	
	//used for error messages (in milli seconds)
	private double maxAllowedDataAge;
	
	public StationSensor(LocationSpec location) {
		this.location = location;
	}

	public StationSensor(LocationSpec location, Double lat, Double lon) {
		this.location = location;
		if (lat != null && lon != null) {
			this.lat = lat;
			this.lon = lon;
		}
	}

	public StationSensor(LocationSpec location, Double lat, Double lon, Double flowFactor) {
		this.location = location;
		if (lat != null && lon != null) {
			this.lat = lat;
			this.lon = lon;
		}
		if (flowFactor != null) {
			this.flowFactor = flowFactor;
		}
	}
	
	/**
	 * Converted but not rounded. For example, 250 with CENTIMETER gives 0.01 * 250 = 2.5.
	 */
	public Double getCrestLevelInMeter() {
		if(this.crestLevel == null) {
			return null;
		}
		if(this.unitFrom == null) {
			return this.crestLevel;
		}else {
			return this.unitFrom.convertToDefault(this.crestLevel);
		}
		
	}
	
	/**
	 * After conversion the value is rounded to two decimals with HALF_DOWN. For example, 1234
	 * MILIMETER gives 1.234, which becomes 1.23. Without a unit the raw value is returned
	 * unrounded.
	 */
	public Double getCriticalLevelInMeter() {
		if(this.criticalLevel == null) {
			return null;
		}
		if(this.unitFrom == null) {
			return this.criticalLevel;
		}else {
			Double criticalLevelInMeter = this.unitFrom.convertToDefault(this.criticalLevel);
			return BigDecimal.valueOf(criticalLevelInMeter).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
		}
	}
	
	/**
	 * Same conversion and two-decimal HALF_DOWN rounding as the critical level.
	 */
	public Double getOffsetInMeter() {
		if(this.offset == null) {
			return null;
		}
		if(this.unitFrom == null) {
			return this.offset;
		}else {
			Double offsetInMeter = this.unitFrom.convertToDefault(this.offset);
			return BigDecimal.valueOf(offsetInMeter).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
		}
	}

	public LocationSpec getLocationSpecResult() {
		return locationspecResult(this.location);
	}

	public LocationSpec getLocationSpecWdBasins() {
		return locationspecWdBasin(this.location);
	}
	
	/**
	 * Maps a manhole or recipient to a LEVEL spec in meters and a flow to a Q spec in l/s, and
	 * returns null for anything else. A name containing both the MANHOLE and FLOW tokens takes the
	 * LEVEL branch because it is tested first.
	 */
	public static LocationSpec locationspecStandarized(LocationSpec location) {
		String subUnitOperation = "";
		String type =""; 
		String subType =""; 
		Unit unit = null;
		
		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())
				|| location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.LEVEL.toString();
			subType = "M";
			unit = Unit.M;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "LS";
			unit = Unit.LITER_PR_SECOND;
		} else {
			return null;
		}

		// subType is already M or LS here, so the marker is added after a space, giving for
		// example "M MODEL".
		if (location.getSubType().contains(MODEL)) {
			subType += subType.isEmpty() ? MODEL : " "+MODEL;
		}

		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}
	
	/**
	 * OVERFLOW is tested before BASIN and MANHOLE, so a name containing both is reported as
	 * "<name> OUT" flow. Basins and manholes yield an OVERFLOW flow spec only when
	 * hasOverflowCalculation agrees. Gauges yield a RATE in mm, and all other names give null.
	 */
	public LocationSpec getLocationSpecResultReport() {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.Q.toString();
			subType = "";
			unit = Unit.LITER_PR_SECOND;
		}else if((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) ||
				location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())) && hasOverflowCalculation()) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW";
			unit = Unit.LITER_PR_SECOND;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = "";
			unit = Unit.MM;
		}else {
			return null;
		}
		
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}
	
	/**
	 * Same branches as getLocationSpecResultReport, with MODEL in each subType.
	 */
	public LocationSpec getModelLocationSpecResultReport() {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.Q.toString();
			subType = MODEL;
			unit = Unit.LITER_PR_SECOND;
		}else if((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) ||
				location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) ) && hasOverflowCalculation()) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW "+MODEL;
			unit = Unit.LITER_PR_SECOND;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = MODEL;
			unit = Unit.MM;
		}else {
			return null;
		}
		
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	/**
	 * A basin without a crestLevel never counts. Every other location needs an overflowCalculation
	 * that has either a weir length or the H_Q_RELATION type.
	 */
	protected boolean hasOverflowCalculation() {
		if(this.location != null && this.location.getSubUnitOperation() != null) {
			if((this.location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString())) && this.crestLevel == null) {
				return false;
			}
		}
		
		return this.overflowCalculation != null && (this.overflowCalculation.getWierLength() != null || this.overflowCalculation.getOverflowCalculationType().equals(OverflowCalculationType.H_Q_RELATION));
	}

	/**
	 * Branch order decides the result when several tokens appear in the name. If no branch
	 * matches, the spec is still built, with empty strings and a null unit.
	 */
	public static LocationSpec locationspecResult(LocationSpec location) {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			// Keeps the trimmed text before the first "OUT", so an overflow outlet name maps back
			// to the overflow itself, as an accumulated event volume in m3.
			String[] arrOfStr = location.getSubUnitOperation().split("OUT");
			subUnitOperation = arrOfStr[0].trim();
			type = TypeEnum.Q.toString();
			subType = "ACCUMULATED EVENT";
			unit = Unit.M3;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString())) {
			// The -1 limit keeps empty trailing parts. Index 0 is the text before the first BASIN
			// token, and the token is appended back, so any suffix after it is dropped.
			subUnitOperation = location.getSubUnitOperation().split(SubUnitOperationEnum.BASIN.toString(), -1)[0]
					+ SubUnitOperationEnum.BASIN;
			type = TypeEnum.VOLUMEWATER.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GATE.toString())) {
			// Unlike the overflow branch, a gate adds " OUT" and reports its position in percent.
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.POSITION.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())
				|| location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.LEVEL.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.ACCUMULATED.toString();
			subType = "EVENT";
			unit = Unit.MM;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())) {
			// Pumps collapse to the trimmed text before the first PUMP token plus " PUMP", giving
			// one TOTAL PERCENT series per pump group.
			String[] arrOfStr = location.getSubUnitOperation().split(SubUnitOperationEnum.PUMP.toString(), -1);
			subUnitOperation = arrOfStr[0].trim() + " "+SubUnitOperationEnum.PUMP;
			type = TypeEnum.Q.toString();
			subType = "TOTAL PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.ACTIFLO.toString())) {
			// String.replace changes every "IN" occurrence to "OUT", including inside words. The
			// unit stays null.
			subUnitOperation = location.getSubUnitOperation().replace("IN", "OUT");
			type = TypeEnum.TP.toString();
			subType = "STATUS";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.SENSOR.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = location.getType();
			
			// SS sensors are reported as MGL in mg/l. Other sensor types keep their type and
			// subType unchanged.
			if(location.getType().contains(TypeEnum.SS.toString())) {
				subType = "MGL";
				unit = Unit.MG_PR_LITER;
			}else {
				subType = location.getSubType();
			}
		}
		// An empty subType becomes just "MODEL"; otherwise " MODEL" is appended. For example, a
		// gauge gives "EVENT MODEL".
		if (location.getSubType().contains(MODEL)) {
			subType += subType.isEmpty() ? MODEL : " "+MODEL;
		}

		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	/**
	 * Matches only the exact VOLUMEWATER and PERCENT pair, which is what the BASIN branch of
	 * locationspecResult produces without the model marker. It then builds a TOTALWD spec under
	 * the DYNAMICVOLUME module name; every other input returns null.
	 */
	public static LocationSpec locationspecWdBasin(LocationSpec location) {
		if (location.getType().equals(TypeEnum.VOLUMEWATER.toString())
				&& location.getSubType().equals("PERCENT")) {

			return new LocationSpec(location.getUnitOperation(), location.getSubUnitOperation(), TypeEnum.TOTALWD.toString(), ModuleEnum.DYNAMICVOLUME.toString());
		}

		return null;
	}

	/**
	 * Combines the derived result spec, the coordinates and the maximum volume. The volume is 0.0
	 * when no relation is set.
	 */
	public StationSensorDto getStationSensorDto() {
		return new StationSensorDto(getLocationSpecResult(), this.lat, this.lon, findMaxVolume());
	}

	/**
	 * Find maximum volume in the relation array
	 */
	public double findMaxVolume() {
		// Without a relation there is no volume, so 0.0 is returned. Without a crestLevel the last
		// row's volume is taken as the maximum.
		if (relation != null) {
			if (crestLevel != null) {
				return interpolateBetweenCoordinates();
			} else {
				return relation[relation.length - 1][1];
			}
		}

		return 0.0;
	}
	
	/**
	 * Finds, scanning downward from the top row, the pair of adjacent rows whose heights enclose
	 * crestLevel, then interpolates the volume linearly. For example, with rows [0,0], [2,100],
	 * [4,300] and crest 3: 100 + (3-2)*(300-100)/(4-2) = 200.
	 */
	protected double interpolateBetweenCoordinates() {
		// A crest at or above the top height takes the top row's volume.
		if (crestLevel >= relation[relation.length - 1][0] || crestLevel < relation[0][0]) {
			// 0 index of relation is always the high, 1 index is always the volume
			return relation[relation.length - 1][1];
		}

		// vandret linje fra crestlevel hen til kurve. Trekant mellem top vandret linje
		// og højde af volumen
		// y er her volumen, x er højde
		double y1, y2, x1, x2;

		for (int i = relation.length - 1; i > 0; i--) {
			if (relation[i][0] >= crestLevel && relation[i - 1][0] <= crestLevel) {
				x2 = relation[i][0];
				y2 = relation[i][1];
				x1 = relation[i - 1][0];
				y1 = relation[i - 1][1];
				/*
				 * High is always index 0 of relation array, volume is always index 1. Getting
				 * volume between coordinates using linear equation.
				 * 
				 */
				return y1 + ((crestLevel - x1) * (y2 - y1) / (x2 - x1));
			}
		}

		// Reached when no adjacent pair encloses the crest, for example when heights are not
		// ascending.
		return relation[relation.length - 1][1];
	}

	/**
	 * Only location is compared, so two sensors at the same location with different settings are
	 * equal. This matches hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		StationSensor other = (StationSensor) obj;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((location == null) ? 0 : location.hashCode());
		return result;
	}

	/**
	 * Orders by the text form of the locations. Both sensors need a non-null location, or a
	 * NullPointerException is thrown.
	 */
	@Override
	public int compareTo(StationSensor arg0) {
		return location.toText().compareTo(arg0.getLocation().toText());
	}
}
