/*
 * Adds a version to the credentials of a plant name request, and equality also compares the
 * inherited fields. The all-argument constructor takes only the version.
 */
package dk.elrirex.commons.dto.opcmanager;

import dk.elrirex.commons.dto.plantmanager.PlantNameRequestDto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class OpcBridgeVersionDto extends PlantNameRequestDto {
	private String version;
}
