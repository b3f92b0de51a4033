/*
 * Lombok-backed data holder pairing a blower station number with its list of aeration types.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.configs.modules.BlowerAerationType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BlowerStation {

	private Integer stationNumber;
	private List<BlowerAerationType> blowerAerationTypes = new ArrayList<>();

	/**
	 * Leaves blowerAerationTypes at its empty default.
	 */
	public BlowerStation(Integer stationNumber){
		this.stationNumber = stationNumber;
	}
}
