/*
 * Request holder for saving a module's online state at a location, with a title, description and
 * changer name.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class DqcOnlineSaveRequestDto {

	private int			 moduleId;
	private LocationSpec locationSpec;
	/**
	 * Boxed Boolean, so unlike the primitive moduleId it may be null.
	 */
	private Boolean 	 online;
	private String		 title;
	private String 		 description;
	private String 		 changedBy;
}
