/*
 * StationSensor holds the settings of one sewer-station measuring point, keyed by a LocationSpec.
 * From that location it builds related LocationSpecs for result, model and report series by
 * matching substrings of the sub-unit operation. Static builders work on any location, and the
 * instance getters apply them to the sensor's own location. The report variants also depend on
 * hasOverflowCalculation, which reads crestLevel and overflowCalculation. A level-to-capacity
 * table in relation, optionally cut at crestLevel by linear interpolation, gives the maximum
 * volume placed in the DTO, while equality, hashing and ordering come from the location alone.
 */
package dk.elrirex.commons.modules.sewerview;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.dto.watermanager.sewer.StationSensorDto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Setter
@Getter
public class StationSensor implements Comparable<StationSensor>{

	public StationSensor(LocationSpec location) {
		this.location = location;
	}
	
	/**
	 * Coordinates are only stored when both are non-null, so passing one coordinate alone leaves
	 * both null.
	 */
	public StationSensor(LocationSpec location, Double lat, Double lon) {
		this.location = location;
		if(lat!=null && lon!=null){
			this.lat = lat;
			this.lon = lon;
		}
	}
	
	/**
	 * A null flowFactor leaves the field null; coordinates follow the same both-or-neither rule as
	 * the three-argument constructor.
	 */
	public StationSensor(LocationSpec location, Double lat, Double lon,Double flowFactor) {
		this.location = location;
		if(lat!=null && lon!=null){
			this.lat = lat;
			this.lon = lon;
		}
		if(flowFactor!=null){
			this.flowFactor = flowFactor;
		}
	}
	
	private LocationSpec location;
	/**
	 * Each row is read as [level, capacity]. Levels are treated as ascending, so the first row is
	 * the lowest level and the last row holds the top capacity.
	 */
	protected double[][] relation;
	protected double min;
	protected double max;
	protected double gateSize;
	protected double gateClosedPosition;
	protected double gateOpenPosition;
	private Double flowFactor;
	private Double lat;
	private Double lon;
	private Double offset;
	protected Double crestLevel;
	protected Double phosphorusConcentrationThreshold;
	protected Double criticalLevel;

	protected StationSensorUnitEnum unitFrom;
	private OverflowCalculation overflowCalculation;
	protected String additionalLabelInfo;
	private String additionalReportInfo;
	private double bufferVolume;
	private double inletFlowBufferVolume;
	private double outletFlowBufferVolume;
	
	/**
	 * Any source subType containing this marker gets it appended to the derived subType, so model
	 * series stay apart from measured ones.
	 */
	private static final String MODEL = "MODEL";

	private double maxAllowedDataAge;
	
	public LocationSpec getLocationSpecResult(){
		return locationspecResult(location);
	}
	
	public LocationSpec getLocationSpecWdBasins(){
		return locationspecWdBasin(location);
	}
	
	/**
	 * Manhole or recipient locations become a level series in metres, and flow locations become a
	 * Q series in litres per second. Because the manhole check runs first, a sub-unit matching
	 * both is treated as a level. Any other location returns null.
	 */
	public static LocationSpec locationspecStandarized(LocationSpec location){
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) || location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.LEVEL.toString();
			subType = "M";
			unit = Unit.M;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "LS";
			unit = Unit.LITER_PR_SECOND;
		}else{
			return null;
		}
		// subType is never empty at this point, so a model source always gets " MODEL" appended;
		// for example a manhole yields "M MODEL".
		if(location.getSubType().contains(MODEL)){
			subType = subType + (subType.isEmpty() ? MODEL : " "+MODEL);
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType,unit);
	}
	
	/**
	 * The branches are tested in order, so an overflow location wins over basin or manhole. A
	 * basin or manhole only gets a report spec when hasOverflowCalculation is true, and any
	 * unmatched location returns null.
	 */
	public LocationSpec getLocationSpecResultReport(){
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())){
			// The " OUT" suffix added here is what locationspecResult removes again by splitting
			// on "OUT".
			subUnitOperation = location.getSubUnitOperation()+ " OUT";
			type = TypeEnum.Q.toString();
			subType = "";
			unit = Unit.LITER_PR_SECOND;
		}else if((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) || location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString())) && hasOverflowCalculation()){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW";
			unit = Unit.LITER_PR_SECOND;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = "";
			unit = Unit.MM;
		}else{
			return null;
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType,unit);
	}
	
	/**
	 * Uses the same branching as getLocationSpecResultReport but tags each subType with MODEL.
	 * Both methods must change together to keep measured and model report specs paired.
	 */
	public LocationSpec getModelLocationSpecResultReport(){
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())){
			subUnitOperation = location.getSubUnitOperation()+ " OUT";
			type = TypeEnum.Q.toString();
			subType = MODEL;
			unit = Unit.LITER_PR_SECOND;
		}else if((location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString())|| location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) ) && hasOverflowCalculation()){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "OVERFLOW "+MODEL;
			unit = Unit.LITER_PR_SECOND;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.RATE.toString();
			subType = MODEL;
			unit = Unit.MM;
		}else{
			return null;
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType,unit);
	}
	
	protected boolean hasOverflowCalculation() {
		
		// A basin without a crest level never counts as having an overflow calculation, whatever
		// overflowCalculation holds.
		if(location != null && location.getSubUnitOperation() != null && location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString()) && crestLevel == null){
			return false;
		}
		// Otherwise a calculation must exist and have either a weir length or the H_Q_RELATION
		// type. The type is only compared when the weir length is null.
		return overflowCalculation != null && (overflowCalculation.getWierLength() != null || overflowCalculation.getOverflowCalculationType().equals(OverflowCalculationType.H_Q_RELATION));
	}

	/**
	 * Builds locationspec for result data
	 */
	public static LocationSpec locationspecResult(LocationSpec location){
		String subUnitOperation = "";
		String type = "";
		String subType = "";
		Unit unit = null;
		// Branch order decides overlaps: overflow is tested before basin, gate and the rest, so
		// the first matching token chooses the type.
		if(location.getSubUnitOperation().contains(SubUnitOperationEnum.OVERFLOW.toString())){
			// Keeps the trimmed text before the first "OUT", dropping the suffix and anything
			// after it.
			String[] parts = location.getSubUnitOperation().split("OUT");
			subUnitOperation = parts[0].trim();
			type = TypeEnum.Q.toString();
			subType = "ACCUMULATED EVENT";
			unit = Unit.M3;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.BASIN.toString())){
			// Keeps the text before the first BASIN token and re-appends BASIN, so any trailing
			// text after the token is dropped.
			subUnitOperation = location.getSubUnitOperation().split(SubUnitOperationEnum.BASIN.toString(), -1)[0]+ SubUnitOperationEnum.BASIN;
			type = TypeEnum.VOLUMEWATER.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GATE.toString())){
			subUnitOperation = location.getSubUnitOperation()+ " OUT";
			type = TypeEnum.POSITION.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.MANHOLE.toString()) || location.getSubUnitOperation().contains(SubUnitOperationEnum.RECIPIENT.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.LEVEL.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.GAUGE.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.ACCUMULATED.toString();
			subType = "EVENT";
			unit = Unit.MM;
			
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.FLOW.toString())){
			subUnitOperation = location.getSubUnitOperation();
			type = TypeEnum.Q.toString();
			subType = "PERCENT";
			unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())){
				// The text before the first PUMP token is trimmed and PUMP is re-appended after
				// one space, so all pumps of a station map to one total series.
				String[] parts = location.getSubUnitOperation().split(SubUnitOperationEnum.PUMP.toString(), -1);
				subUnitOperation = parts[0].trim()+" "+ SubUnitOperationEnum.PUMP;
				type = TypeEnum.Q.toString();
				subType = "TOTAL PERCENT";
				unit = Unit.PERCENTAGE;
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.ACTIFLO.toString())){
			// Every occurrence of "IN" in the sub-unit is replaced with "OUT". Unit stays null for
			// this branch.
			subUnitOperation = location.getSubUnitOperation().replace("IN", "OUT");
			type = TypeEnum.TP.toString();
			subType = "STATUS";
		}else if(location.getSubUnitOperation().contains(SubUnitOperationEnum.SENSOR.toString())){
			subUnitOperation = location.getSubUnitOperation();
			// Sensor locations keep their own type. SS types are switched to an MGL subType in
			// mg/l, and all others keep their original subType.
			type = location.getType();
			if(location.getType().contains(TypeEnum.SS.toString())){
				subType = "MGL";
				unit = Unit.MG_PR_LITER;
			}else{
				subType = location.getSubType();
			}
		}
		
		// If no branch matched, subUnitOperation and type stay empty and a spec is still built,
		// unlike the null returned by the other builders. In that case a model source gets the
		// bare subType "MODEL".
		if(location.getSubType().contains(MODEL)){
			subType = subType + (subType.isEmpty() ? MODEL : " "+MODEL);
		}
		return new LocationSpec(location.getUnitOperation(), subUnitOperation, type, subType,unit);
	}
	
	/**
	 * Builds locationspec for resultwd data
	 * @param location with locationspecresults
	 */
	public static LocationSpec locationspecWdBasin(LocationSpec location){
		// Only the VOLUMEWATER/PERCENT specs produced for basins by locationspecResult map to a
		// TOTALWD spec. That spec uses a DYNAMICVOLUME subType and the constructor without a unit;
		// anything else returns null.
		if(location.getType().equals(TypeEnum.VOLUMEWATER.toString()) && location.getSubType().equals("PERCENT")){
			return new LocationSpec(location.getUnitOperation(), location.getSubUnitOperation(),TypeEnum.TOTALWD.toString(), ModuleEnum.DYNAMICVOLUME.toString());
		}
		return null;
	}
	
	public StationSensorDto getStationSensorDto() {
		return new StationSensorDto(getLocationSpecResult(), lat, lon, findMaxVolume());
	}

	/**
	 * With no relation the result is 0. With a relation but no crest level it is the last row's
	 * capacity; otherwise the capacity is interpolated at the crest level.
	 */
	public double findMaxVolume() {
		if(relation != null){
			if(crestLevel != null){
				return interpolateBetweenCoordinates();
			}
			return relation[relation.length -1][1];
		}
		return 0;
	}
	
	protected double interpolateBetweenCoordinates(){
		
		// A crest at or above the top level, or below the bottom level, returns the top capacity,
		// not the bottom one.
		if(crestLevel>=relation[relation.length -1][0] || crestLevel<relation[0][0]){
			return relation[relation.length -1][1];
		}
		
		//relation input level, output capacity	
		for(int i = relation.length-1; i > 0; --i){
			// The scan runs from the top row down and uses the first pair of rows whose levels
			// bracket the crest level.
			if(relation[i][0]>= crestLevel && relation[i-1][0]<= crestLevel){
				double x2 = relation[i][0];
				double y2 = relation[i][1];
				double x1 = relation[i-1][0];
				double y1 = relation[i-1][1];
				
				// Straight-line interpolation: with rows [1, 10] and [3, 30] and a crest level of
				// 2, the result is 10 + (2 - 1) * 20 / 2 = 20.
				return  y1 + (crestLevel - x1) * (y2-y1) / (x2-x1);
			}
		}
		
		// Reached only when no adjacent pair brackets the crest level, for example when the levels
		// are not in ascending order.
		return relation[relation.length -1][1];
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		StationSensor other = (StationSensor) obj;
		// Two sensors are equal when their locations are equal, whatever their other settings are,
		// which matches hashCode.
		if (location == null) {
			if (other.location != null) {
				return false;
			}
		} else if (!location.equals(other.location)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((location == null) ? 0 : location.hashCode());
		return result;
	}

	@Override
	public int compareTo(StationSensor sensor) {
		// Ordering compares the text form of the locations, while equals uses LocationSpec.equals.
		return location.toText().compareTo(sensor.getLocation().toText());
	}
}
