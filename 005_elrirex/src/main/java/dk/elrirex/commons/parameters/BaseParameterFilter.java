/*
 * Decides whether a flow, given by its location, is expected among the driver items, treating a
 * matching counter location the same as the flow itself.
 */
package dk.elrirex.commons.parameters;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.iolist.DriverItem;

import java.util.List;

public class BaseParameterFilter {

    /**
     * True if any item at the flow location or at its counter location is expected; false when no
     * item matches.
     */
    public boolean checkFlowWithCounter(List<DriverItem> driverItems, LocationSpec flowLocation) {
        LocationSpec flowLocationCounter = this.createCounterLocation(flowLocation);
        return driverItems.stream()
                .filter(item -> item.getLocationSpec().equals(flowLocation) || item.getLocationSpec().equals(flowLocationCounter))
                .anyMatch(DriverItem::isExpected);
    }

    /**
     * Applies the same test to several flows at once; an empty flowLocations list gives false.
     */
    public boolean checkFlowsWithCounters(List<DriverItem> driverItems, List<LocationSpec> flowLocations) {
        List<LocationSpec> counterLocations = flowLocations.stream()
                .map(this::createCounterLocation)
                .toList();
        return driverItems.stream()
                .filter(item -> flowLocations.contains(item.getLocationSpec()) || counterLocations.contains(item.getLocationSpec()))
                .anyMatch(DriverItem::isExpected);
    }

    private LocationSpec createCounterLocation(LocationSpec flowLocation) {
        LocationSpec flowLocationCounter = flowLocation.copy();
        // Example: the subtype "AIRFLOW" becomes "AIRFLOW COUNTER", and a blank subtype becomes
        // "COUNTER".
        String subType = flowLocationCounter.getSubType().isBlank() ? "COUNTER" : flowLocationCounter.getSubType() + " COUNTER";
        flowLocationCounter.setSubType(subType);
        return flowLocationCounter;
    }

}
