/*
 * Adds a string-to-string map of bad transfers to the plant-name request. Equality also compares
 * the inherited fields. The map starts empty after the no-arg constructor, but the all-args
 * constructor or setter can replace it, including with null.
 */
package dk.elrirex.commons.dto.opcmanager;

import dk.elrirex.commons.dto.plantmanager.PlantNameRequestDto;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class OpcBridgeMissingTagsDto extends PlantNameRequestDto {
	private Map<String, String> badTransfers = new HashMap<>();
}
