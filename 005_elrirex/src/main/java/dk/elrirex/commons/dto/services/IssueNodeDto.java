/*
 * Issue node that pairs the inherited issue values with a location and sorts by that location. The
 * comparison checks unit operation, then sub-unit operation, then type, then sub-type, and returns
 * the first nonzero result. Equality and hash include the location and the inherited fields.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.modules.parameter.ParameterIssue;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class IssueNodeDto extends ParameterIssue implements Comparable<IssueNodeDto>{

	private LocationSpec location;
	
	/**
	 * Only the location is taken from the driver item; the inherited values come from the
	 * no-argument super constructor.
	 */
	public IssueNodeDto(DriverItem driverItem) {
		super();
		setLocation(driverItem.getLocationSpec());
	}
	public IssueNodeDto(LocationSpec location, double criticality, double limit) {
		super(limit, criticality);
		setLocation(location);
	}
	@Override
	public int compareTo(IssueNodeDto o) {
		// A null location on this node sorts first without the other node being looked at.
		if(location == null) {
			return -1;
		}else if(o.getLocation() == null) {
			return 1;
		}else if(location.getUnitOperation().compareTo(o.getLocation().getUnitOperation()) != 0) {
			return location.getUnitOperation().compareTo(o.getLocation().getUnitOperation());
		}else if(location.getSubUnitOperation().compareTo(o.getLocation().getSubUnitOperation()) != 0) {
			return location.getSubUnitOperation().compareTo(o.getLocation().getSubUnitOperation());
		}else if(location.getType().compareTo(o.getLocation().getType()) != 0) {
			return location.getType().compareTo(o.getLocation().getType());
		}else if(location.getSubType().compareTo(o.getLocation().getSubType()) != 0) {
			return location.getSubType().compareTo(o.getLocation().getSubType());
		}
		return 0;
	}
}
