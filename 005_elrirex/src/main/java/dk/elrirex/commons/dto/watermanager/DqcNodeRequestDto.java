/*
 * Request holder naming a module and a location, plus a checksum.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DqcNodeRequestDto {
	
	private String 		 checksum;
	private int			 moduleId;
	private LocationSpec locationSpec;
	
	/**
	 * Leaves checksum null; a caller that needs it sets it through the Lombok setter.
	 */
	public DqcNodeRequestDto(int moduleId, LocationSpec locationSpec) {
		this.moduleId = moduleId;
		this.locationSpec = locationSpec;
	}
}
