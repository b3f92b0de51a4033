/*
 * StationSensorV2 holds one station sensor's settings (level-volume relation, gate positions,
 * crest level, overflow calculation) and its latest live data, all keyed by a LocationSpec. From
 * that spec it derives related result, report and standardized specs by checking which sub-unit
 * operation text the spec contains, in a fixed priority order. getStationSensorDto copies every
 * setting into a StationSensorV2Dto, adding the derived result spec, the basin's maximum volume
 * from the relation and an icon chosen by the same kind of substring checks. Equality, hashing and
 * ordering depend on the location alone.
 */
package dk.elrirex.commons.modules.sewerviewV2;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.web.DatumDto;
import dk.elrirex.commons.dto.watermanager.sewerV2.StationSensorV2Dto;
import dk.elrirex.commons.modules.sewerview.OverflowCalculation;
import dk.elrirex.commons.modules.sewerview.OverflowCalculationType;
import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;
import dk.elrirex.commons.sewer.SensorTypeEnum;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Mapping between the model station sensor definition and the programmed station sensor definition.
 */
@Setter
@Getter
@ToString
@NoArgsConstructor
public class StationSensorV2
		implements Comparable<StationSensorV2> {

	/**
	 * Sole field used by equals and hashCode, and compareTo orders by its text; most derivation
	 * methods dereference it without a null check, so it must be set before they are called.
	 */
	private LocationSpec location;

	/** pairs of level (m) and volume */
	protected double[][] relation;

	/** m */
	protected double min;

	/** m */
	protected double max;

	/** [0,1] */
	protected double gateSize;

	/** [0,1] */
	protected double gateClosedPosition;

	/** [0,1] */
	protected double gateOpenPosition;

	/**
	 * If the flow factor has a value its used to calculate the total flow(Q) on the inlet/outlet to the main stations,
	 * This differs from the flow factor in OverflowCalculation, where this affects all the inlets/outlets to a single basin.
	 */
	private Double flowFactor;

	/**
	 * Set by the constructors only together with lon, so when built that way both are null or both
	 * hold values.
	 */
	private Double lat;

	private Double lon;

	/**
	 * Only copied into the DTO; no calculation here reads it.
	 */
	private Double offset;

	/** meters */
	protected Double crestLevel;

	/**
	 * Sometimes we need a phosphorus concentration threshold
	 */
	protected Double phosphorusConcentrationThreshold;

	/**
	 * Passed through to the DTO unchanged.
	 */
	protected Double criticalLevel;

	protected StationSensorUnitEnum unitFrom;

	/**
	 * Additional fields if the we have an overflow.
	 */
	private OverflowCalculation overflowCalculation;

	protected String additionalLabelInfo;

	private String additionalReportInfo;

	/**
	 * Level of the buffer volume, meters
	 */
	private double bufferVolume;

	/**
	 * Max volume in the basin. 
	 */
	private double maxVolume;

	/**
	 * Like outletFlowBufferVolume, only copied into the DTO by getStationSensorDto.
	 */
	private double inletFlowBufferVolume;

	private double outletFlowBufferVolume;

	/**
	 * Marker appended to derived sub types when the source sub type contains it, so model series
	 * map to model results.
	 */
	private static final String MODEL = "MODEL";

	// Live data

	/**
	 * The maximum of hours allowed since last data was received.
	 */
	private Double maxAllowedDataAge;

	/**
	 * Latest live datum of the sensor
	 */
	private DatumDto liveData;

	/**
	 * Sometimes the object has more than one data type like a pump with 3 flow directions,
	 * so they have to be on the serialze list
	 */
	private List<DatumDto> additionalLiveData = new ArrayList<>();

	/**
	 * All other fields keep their defaults, and additionalLiveData starts as an empty list rather
	 * than null.
	 */
	public StationSensorV2(LocationSpec location) {
		super();
		this.location = location;
	}

	/**
	 * Coordinates are stored only when both are given, so a single null value leaves both lat and
	 * lon null.
	 */
	public StationSensorV2(LocationSpec location, Double lat, Double lon) {
		super();
		this.location = location;
		if (lat != null && lon != null) {
			this.lat = lat;
			this.lon = lon;
		}
	}

	/**
	 * A null flowFactor leaves the field null, which the DTO receives as is.
	 */
	public StationSensorV2(LocationSpec location, Double lat, Double lon, Double flowFactor) {
		super();
		this.location = location;
		if (lat != null && lon != null) {
			this.lat = lat;
			this.lon = lon;
		}
		if (flowFactor != null) {
			this.flowFactor = flowFactor;
		}
	}

	public LocationSpec getLocationSpecResult() {
		return locationspecResult(location);
	}

	/**
	 * Returns null unless the location is a VOLUMEWATER spec with sub type PERCENT.
	 */
	public LocationSpec getLocationSpecWdBasins() {
		return locationspecWdBasin(location);
	}

	/**
	 * This makes sure that two equal additions with model, means the same locationspec
	 */
	public static LocationSpec locationspecStandarized(LocationSpec location) {
		// The checks are substring matches tried in order, so a sub-unit operation containing both
		// MANHOLE and FLOW becomes a level spec; anything else yields null.
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;

		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) ||
			location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())) {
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

		// subType is never empty at this point, so a MODEL source gives for example "M MODEL" or
		// "LS MODEL".
		if (location.getSubType().contains(MODEL)) {
			subType = subType + (subType.isEmpty() ? MODEL : " " + MODEL);
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	public LocationSpec getLocationSpecResultReport() {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;

		// OVERFLOW is tested first, so a name containing OVERFLOW never reaches the basin branch;
		// basins and manholes only get a report spec when hasOverflowCalculation is true,
		// otherwise the method returns null.
		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.Q.toString();
			subType = "";
			unit = Unit.LITER_PR_SECOND;
		} else if ((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) ||
					location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())) && hasOverflowCalculation()) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW";
			unit = Unit.LITER_PR_SECOND;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = "";
			unit = Unit.MM;
		} else {
			return null;
		}

		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	/**
	 * Mirrors getLocationSpecResultReport branch for branch, only adding MODEL to each sub type,
	 * so the two must be changed together.
	 */
	public LocationSpec getModelLocationSpecResultReport() {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;

		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.Q.toString();
			subType = MODEL;
			unit = Unit.LITER_PR_SECOND;
		} else if ((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) ||
					location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())) && hasOverflowCalculation()) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW" + " " + MODEL;
			unit = Unit.LITER_PR_SECOND;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = MODEL;
			unit = Unit.MM;
		} else {
			return null;
		}

		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	/**
	 * A basin needs a crest level; otherwise the overflow calculation counts as valid
	 * if it has a weir length or its type is H_Q_RELATION.
	 */
	protected boolean hasOverflowCalculation() {
		// A basin without a crest level never counts as having an overflow calculation, even when
		// overflowCalculation is set.
		if (location != null && location.getSubUnitOperation() != null &&
			location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) && crestLevel == null) {
			return false;
		}
		// Other locations, and basins with a crest level, need an overflow calculation that has a
		// weir length or uses the H_Q_RELATION type.
		return (overflowCalculation != null && (overflowCalculation.getWierLength() != null || overflowCalculation.getOverflowCalculationType().equals(OverflowCalculationType.H_Q_RELATION)));
	}

	/**
	 * Never returns null: when no branch matches, the result has empty sub-unit operation, type
	 * and sub type (plus MODEL if the source sub type contains it).
	 */
	public static LocationSpec locationspecResult(LocationSpec location) {
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;

		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			// Keeps the text before the first OUT, trimmed, so "OVERFLOW 1 OUT" becomes "OVERFLOW
			// 1"; the result is an accumulated event volume in M3.
			String[] parts = location.getSubUnitOperation().split("OUT");
			subUnitOperation = parts[0].trim();
			type = TypeEnum.Q.toString();
			subType = "ACCUMULATED EVENT";
			unit = Unit.M3;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString())) {
			// Keeps whatever precedes the first BASIN text and appends BASIN itself, dropping any
			// suffix; unit stays null.
			subUnitOperation =
				location.getSubUnitOperation().split(SubUnitOperationEnum.BASIN.toString(), -1)[0] + SubUnitOperationEnum.BASIN;
			type = TypeEnum.VOLUMEWATER.toString();
			subType = "PERCENT";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GATE.toString())) {
			// A gate maps to its outgoing position in percent, and the unit stays null.
			subUnitOperation = location.getSubUnitOperation() + " OUT";
			type = TypeEnum.POSITION.toString();
			subType = "PERCENT";

		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) ||
					location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.LEVEL.toString();
			subType = "PERCENT";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.ACCUMULATED.toString();
			subType = "EVENT";
			unit = Unit.MM;
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "PERCENT";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())) {
			// Keeps the trimmed text before the first PUMP and appends " PUMP", so "P1 PUMP 2"
			// maps to the total pump flow "P1 PUMP".
			String[] parts = location.getSubUnitOperation().split(SubUnitOperationEnum.PUMP.toString(), -1);
			subUnitOperation = parts[0].trim() + " " + SubUnitOperationEnum.PUMP;
			type = TypeEnum.Q.toString();
			subType = "TOTAL PERCENT";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.ACTIFLO.toString())) {
			// String.replace swaps every occurrence of IN, not only a trailing one.
			subUnitOperation = location.getSubUnitOperation().replace("IN", "OUT");
			type = TypeEnum.TP.toString(); // TP is the status
			subType = "STATUS";
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.SENSOR.toString())) {
			subUnitOperation = location.getSubUnitOperation();
			type = location.getType();
			// Only SS sensors get a fixed MGL sub type and mg/l unit; other sensors keep their
			// incoming type and sub type.
			if (location.getType().contains(TypeEnum.SS.toString())) {
				subType = "MGL";
				unit = Unit.MG_PR_LITER;
			} else {
				subType = location.getSubType();
			}
		}

		if (location.getSubType().contains(MODEL)) {
			subType = subType + (subType.isEmpty() ? MODEL : " " + MODEL);
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType, unit);
	}

	/**
	 * Used to fill sensors with DynamicVolume values
	 */
	public static LocationSpec locationspecWdBasin(LocationSpec location) {
		if (location.getType().equals(TypeEnum.VOLUMEWATER.toString()) &&
			location.getSubType().equals("PERCENT")) {
			// Uses exact equality, unlike the substring checks elsewhere.
			return new LocationSpec(location.getUnitOperation(), location.getSubUnitOperation(), TypeEnum.TOTALWD.toString(),
				ModuleEnum.DYNAMICVOLUME.toString());
		}
		return null;
	}

	public StationSensorV2Dto getStationSensorDto() {
		// The DTO is keyed by the derived result spec rather than the raw location, and receives
		// the interpolated maximum volume.
		StationSensorV2Dto stationSensorV2Dto = new StationSensorV2Dto(getLocationSpecResult(), lat, lon, findMaxVolume());
		stationSensorV2Dto.setAdditionalLabelInfo(additionalLabelInfo);
		stationSensorV2Dto.setCrestLevel(crestLevel);
		stationSensorV2Dto.setRelation(relation);
		stationSensorV2Dto.setMin(min);
		stationSensorV2Dto.setMax(max);
		stationSensorV2Dto.setGateSize(gateSize);
		stationSensorV2Dto.setGateClosedPosition(gateClosedPosition);
		stationSensorV2Dto.setGateOpenPosition(gateOpenPosition);
		stationSensorV2Dto.setFlowFactor(flowFactor);
		stationSensorV2Dto.setOffset(offset);
		stationSensorV2Dto.setPhosphorusConcentrationThreshold(phosphorusConcentrationThreshold);
		stationSensorV2Dto.setCriticalLevel(criticalLevel);
		stationSensorV2Dto.setUnitFrom(unitFrom);
		stationSensorV2Dto.setOverflowCalculation(overflowCalculation);
		stationSensorV2Dto.setBufferVolume(bufferVolume);
		stationSensorV2Dto.setMaxVolume(maxVolume);
		stationSensorV2Dto.setInletFlowBufferVolume(inletFlowBufferVolume);
		stationSensorV2Dto.setOutletFlowBufferVolume(outletFlowBufferVolume);
		stationSensorV2Dto.setMaxAllowedDataAge(maxAllowedDataAge);
		stationSensorV2Dto.setLiveData(liveData);
		stationSensorV2Dto.setAdditionalLiveData(additionalLiveData);
		stationSensorV2Dto.setAdditionalReportInfo(additionalReportInfo);

		// Order matters: the first matching substring wins, and a basin without a valid overflow
		// calculation falls through to the later checks, ending at UNKNOWN if none match.
		if (location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.OVERFLOW);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) && hasOverflowCalculation()) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.BASIN);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.GAUGE);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.FLOW);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.PUMP);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.ACTIFLO.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.ACTIFLO);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.SENSOR.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.SENSOR);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.GATE.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.GATE);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.MANHOLE);
		} else if (location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())) {
			stationSensorV2Dto.setIcon(SensorTypeEnum.RECIPIENT);
		} else {
			stationSensorV2Dto.setIcon(SensorTypeEnum.UNKNOWN);
		}

		return stationSensorV2Dto;
	}

	/**
	 * Without a relation the result is 0.0; without a crest level it is the volume of the last
	 * row; otherwise it is interpolated at the crest level. A relation must have at least one row.
	 */
	public double findMaxVolume() {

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
	 * Assumes relation rows are sorted by ascending level. Example: [[0,0],[1,100],[2,300]] with
	 * crest 1.5 stops at i=2 (2 >= 1.5 and 1 <= 1.5) and returns 100 + (0.5 * 200) / 1 = 200.
	 */
	protected double interpolateBetweenCoordinates() {
		// A crest at or above the last level, or below the first, returns the last row's volume,
		// so with the example above crest 2 or crest -1 both give 300.
		if (crestLevel >= relation[relation.length - 1][0] ||
			crestLevel < relation[0][0]) { // Outside the relation's level range the highest Y coordinate is used
			return relation[relation.length - 1][1];
		}
		// Walks downward from the top segment and returns at the first one whose level interval
		// encloses the crest level.
		for (int i = relation.length - 1; i > 0; i--) {
			if (relation[i][0] >= crestLevel && relation[i - 1][0] <= crestLevel) {
				double x2 = relation[i][0];
				double y2 = relation[i][1];
				double x1 = relation[i - 1][0];
				double y1 = relation[i - 1][1];
				return y1 + (((crestLevel - x1) * (y2 - y1)) / (x2 - x1));
			}
		}
		return relation[relation.length - 1][1];
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (getClass() != obj.getClass())
			return false;

		// Only location is compared, so two sensors with the same location are equal whatever
		// their settings or live data.
		StationSensorV2 other = (StationSensorV2) obj;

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
		// Uses only location, matching equals, so sets and maps of sensors hold one entry per
		// location.
		result = prime * result + ((location == null) ? 0 : location.hashCode());
		return result;
	}

	@Override
	public int compareTo(StationSensorV2 other) {
		// Orders alphabetically by the location's text form and throws if either location is null.
		return location.toText().compareTo(other.getLocation().toText());
	}

}
