/*
 * Adds a list of recent log messages to the plant-name request. Equality also compares the
 * inherited fields. The list starts empty after the no-arg constructor, but the all-args
 * constructor or setter can replace it, including with null.
 */
package dk.elrirex.commons.dto.opcmanager;

import dk.elrirex.commons.dto.plantmanager.PlantNameRequestDto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class OpcBridgeLogDto extends PlantNameRequestDto {
	private List<LogMessage> lastLogs = new ArrayList<>();
}
