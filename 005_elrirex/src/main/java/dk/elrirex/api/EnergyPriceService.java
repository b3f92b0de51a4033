/*
 * Looks up energy prices for the given area string.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.EnergyPrices;

public interface EnergyPriceService {
	EnergyPrices getEnergyPrices(String area);
}
