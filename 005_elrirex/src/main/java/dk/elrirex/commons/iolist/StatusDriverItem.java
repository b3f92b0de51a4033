/*
 * Extends a driver item with quality and last-sample state. It copies an existing item and then
 * adds either a plain quality flag or the details of a measurement.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.cloud.DqcReason;
import dk.elrirex.commons.cloud.MeasurementWithReason;

import java.time.ZonedDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class StatusDriverItem extends DriverItem {
	
	private boolean goodQuality = false;
	private ZonedDateTime lastChanged;
	
	//DQC fields
	private Double lastValue;
	private ZonedDateTime lastTime;
	private DqcReason dqcReason;
	
	public StatusDriverItem(DriverItem driverItem, boolean goodQuality) {
		// plcTag is not copied, so it stays null here.
		this.locationSpec = driverItem.getLocationSpec();
		this.externalName = driverItem.getExternalName();
		this.input = driverItem.isInput();
		this.online = driverItem.isOnline();
		this.expected = driverItem.isExpected();
		this.goodQuality = goodQuality;
	}
	
	public StatusDriverItem(DriverItem driverItem, ZonedDateTime lastChanged, MeasurementWithReason data) {
		this.locationSpec = driverItem.getLocationSpec();
		this.externalName = driverItem.getExternalName();
		this.input = driverItem.isInput();
		this.online = driverItem.isOnline();
		this.expected = driverItem.isExpected();
		// Only a quality of exactly 0 counts as good: 0.0 gives true and 1.0 gives false.
		this.goodQuality = data.getQuality() == 0d;
		this.lastValue = data.getValue();
		this.lastTime = data.getTime();
		this.dqcReason = data.getDqcReason();
		
		// lastChanged comes from the caller, apart from the measurement time stored in lastTime.
		this.lastChanged = lastChanged;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (getClass() != obj.getClass())
			return false;
		StatusDriverItem other = (StatusDriverItem) obj;
		if (externalName == null) {
			if (other.externalName != null)
				return false;
		} else if (!externalName.equals(other.externalName))
			return false;
		// The same test as the parent's, but both objects must be StatusDriverItem. The quality
		// and DQC fields play no part, and hashCode stays the parent's.
		return locationSpec.equals(other.locationSpec);
	}
}
