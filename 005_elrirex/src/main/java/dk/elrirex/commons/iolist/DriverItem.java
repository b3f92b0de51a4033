/*
 * Pairs a location spec with its external node name and a direction flag; online and expected
 * start as true, and Lombok generates the accessors.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DriverItem {

	protected LocationSpec locationSpec;
	protected String plcTag;
	protected String externalName;
	protected boolean input;
	protected boolean online = true;
	protected boolean expected = true;
	
	@Override
	public String toString() {
		return locationSpec + " (" + externalName + ")";
	}
	
	@Override
	public int hashCode() {
		// The hash mixes only externalName and the input flag, so a null name with input true
		// gives 31*0+1 = 1.
		int result = externalName != null ? externalName.hashCode() : 0;
		result = 31 * result + (input ? 1 : 0);
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (getClass() != obj.getClass())
			return false;
		DriverItem other = (DriverItem) obj;
		if (externalName == null) {
			if (other.externalName != null)
				return false;
		} else if (!externalName.equals(other.externalName))
			return false;
		// Reached only when both names match or both are null; the location specs then decide.
		return locationSpec.equals(other.locationSpec);
	}
	
}
