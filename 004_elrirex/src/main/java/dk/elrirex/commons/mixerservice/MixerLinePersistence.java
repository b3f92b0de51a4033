/*
 * Holds per-line mixer state as two maps: an integer per key for possible controls and an off flag
 * per key.
 */
package dk.elrirex.commons.mixerservice;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MixerLinePersistence {

	private Map<String, Integer> posibleCtrls = new HashMap<>();
	private Map<String, Boolean> mixersOff = new HashMap<>();
}
