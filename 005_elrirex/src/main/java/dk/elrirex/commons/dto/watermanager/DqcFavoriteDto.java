/*
 * Lombok data holder pairing a location and plant name with a favorite flag.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;

@Data
public class DqcFavoriteDto {
	
	private LocationSpec locationSpec;
	private String 		 plantName;
	private boolean		 isFavorite;
}
