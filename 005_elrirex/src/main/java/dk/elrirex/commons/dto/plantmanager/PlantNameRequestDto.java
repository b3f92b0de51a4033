/*
 * A username, password and thumbprint for a plant name request, all as text.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlantNameRequestDto {
	private String username;
	private String password;
	private String thumbprint;
}
