/*
 * Computes metal dosing values, keyed by name, from service settings and an OPC IO list.
 */
package dk.elrirex.api;

import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.metalservice.MetalServiceConfigData;

import java.util.Map;

public interface MetalService {
	Map<String, Double> calculateMetalDosing(MetalServiceConfigData settings, OpcIoList ioList);
}
