/*
 * Holds the three locations of a flow distribution indicator as LocationItem and also offers each
 * one as a LocationSpec. The LocationSpec setters convert on the way in and the LocationSpec
 * getters convert on the way out, building a new object each time, so changing a returned spec
 * does not change the stored item. Lombok generates only the getters; the setters are written out
 * by hand.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * FlowDistributionIndicator
 * <p>
 * Contains all information about a FlowDistribution indicator created from a FlowDistribution in Star-lab.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class FlowDistributionIndicatorsDto {

	private LocationItem indicatorLocation;
	private LocationItem outputLocation_m3h;
	private LocationItem outputLocation_pct;
	
	public void setIndicatorLocation(LocationItem indicatorLocation) {
		this.indicatorLocation = indicatorLocation;
	}
	
	public void setOutputLocation_m3h(LocationItem outputLocation_m3h) {
		this.outputLocation_m3h = outputLocation_m3h;
	}
	
	public void setOutputLocation_pct(LocationItem outputLocation_pct) {
		this.outputLocation_pct = outputLocation_pct;
	}
	
	public void setIndicatorLocationSpec(LocationSpec indicatorLocation) {
		this.indicatorLocation = convertLocationSpecToLocationItem(indicatorLocation);
	}
	
	public void setOutputLocationSpec_m3h(LocationSpec outputLocation_m3h) {
		this.outputLocation_m3h = convertLocationSpecToLocationItem(outputLocation_m3h);
	}
	
	public void setOutputLocationSpec_pct(LocationSpec outputLocation_pct) {
		this.outputLocation_pct = convertLocationSpecToLocationItem(outputLocation_pct);
	}
	
	public LocationSpec getIndicatorLocationSpec() {
		return convertLocationItemToLocationSpec(indicatorLocation);
	}
	
	public LocationSpec getOutputLocationSpec_m3h() {
		return convertLocationItemToLocationSpec(outputLocation_m3h);
	}
	
	public LocationSpec getOutputLocationSpec_pct() {
		return convertLocationItemToLocationSpec(outputLocation_pct);
	}

	/**
	 * Copies the unit operation, sub unit operation, type, sub type and unit. A null item throws
	 * NullPointerException, so each spec getter needs its field set first.
	 */
	private LocationSpec convertLocationItemToLocationSpec(LocationItem location) {
		return new LocationSpec(location.getUnitOperation(), location.getSubUnitOperation(), location.getType(),
				location.getSubType(), location.getUnit());
	}
	
	/**
	 * The LocationItem constructor takes no unit, so the unit is set afterwards to keep it across
	 * the conversion. A null spec throws NullPointerException.
	 */
	private LocationItem convertLocationSpecToLocationItem(LocationSpec location) {
		LocationItem locationItem = new LocationItem(location.getUnitOperation(), 
				location.getSubUnitOperation(), location.getType(), location.getSubType());
		locationItem.setUnit(location.getUnit());
		return locationItem;
	}
	
}
