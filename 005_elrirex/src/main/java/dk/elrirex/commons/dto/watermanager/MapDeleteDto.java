/*
 * Carries one layerName string and has only a no-args constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode @ToString @NoArgsConstructor
public class MapDeleteDto {
	@Getter @Setter
	private String layerName;
	
}
