/*
 * Holds a mutable name-to-integer map with Lombok-generated getter and setter.
 */
package dk.elrirex.commons.mixerservice;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class MixerLinePersistence {
	@Getter
	@Setter
	private Map<String, Integer> posibleCtrls = new HashMap<>();
}
