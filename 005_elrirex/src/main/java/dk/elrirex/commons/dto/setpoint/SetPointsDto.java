/*
 * Wraps a list of set points together with a checksum. The list starts empty and can also be built
 * from a map of locations to values.
 */
package dk.elrirex.commons.dto.setpoint;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SetPointsDto {

	private String checksum;
	private List<SetPointDto> setPoints = new ArrayList<>();

	public SetPointsDto(List<SetPointDto> setPoints) {
		this.setPoints = setPoints;
	}

	/**
	 * Turns each map entry into one SetPointDto. The list follows the map's iteration order, and
	 * checksum stays null.
	 */
	public SetPointsDto(Map<LocationSpec, Double> overwrittenLocations) {
		setPoints = overwrittenLocations.entrySet().stream().map(mapper -> new SetPointDto(mapper.getKey(), mapper.getValue()))
				.collect(Collectors.toList());
	}
}
