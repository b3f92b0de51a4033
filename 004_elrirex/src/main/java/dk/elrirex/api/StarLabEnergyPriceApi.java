/*
 * Declares a price lookup for a single energy market id, returning prices keyed by time stamp,
 * with annotations that document it as EnergyPriceApi and give a usage example.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.time.ZonedDateTime;
import java.util.Map;

@ClassDoc(
        name= "EnergyPriceApi",
        value = "Fetch energy price from https://web-api.tp.entsoe.eu/api?. "
)
@ExampleDoc(title = "",
        value =
                // language=JAVA
                """
                void download() {
                    EnergyPrices prices = energyPriceApi.getEnergyPrice("10YDK-1--------W");
                }"""
)
public interface StarLabEnergyPriceApi {

    /**
     * Any failure while fetching reaches the caller as a checked Exception; each price is keyed by
     * a zone-aware ZonedDateTime.
     */
    @MethodDoc("Fetch energy pricing for the specified energy market.")
    @ParamDocs(
        @ParamDoc(type = "String", name = "energyMarket", value = "The specific id of the energy market required")
    )
    @ReturnDoc("Prices Map<ZonedDateTime, Double>")
    Map<ZonedDateTime, Double> getEnergyPrice(String energyMarket) throws Exception;
}
