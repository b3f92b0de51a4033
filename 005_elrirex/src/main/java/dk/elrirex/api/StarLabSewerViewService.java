/*
 * Exposes the SewerView service, which runs per station, to scripts. One call runs it over a
 * series of DataItems at an activation time. The other looks up a sensor's settings by station
 * name and sensor location.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.DataItem;
import dk.elrirex.commons.cloud.starlab.LocationItem;
import dk.elrirex.commons.cloud.starlab.SensorItem;

import java.time.ZonedDateTime;
import java.util.List;

@ClassDoc(name = "SewerView", value = "The SewerView as service runs per station.")
public interface StarLabSewerViewService {

    /**
     * Returns nothing, so any effect of the run lies outside the return value.
     */
    @MethodDoc("SewerView for a data series.")
    @ParamDocs({
        @ParamDoc(type = "List<DataItem>", name = "data", value = "the data series"),
        @ParamDoc(type = "ZonedDateTime", name = "now", value = "the time of the activation")
    })
    void runSewerView(List<DataItem> data, ZonedDateTime now);

    @MethodDoc("SewerView for a data series.")
    @ParamDocs({
        // stationName follows the "LOCATION n" pattern, for example "LOCATION 3". The returned
        // SensorItem gives settings such as relation, min, max, offset and crest level through its
        // getters.
        @ParamDoc(type = "String", name = "stationName", value = "the location number in format \"LOCATION n\""),
        @ParamDoc(type = "LocationItem", name = "sensorLocation", value = "the full location of the sensor")
    })
    @ReturnDoc("Returns an object of type SensorItem. "
            + "Call one of the following on the object to get the settings: "
            + " getLocation(), "
            + "getRelation(), "
            + "getMin(), "
            + "getMax(), "
            + "getFlowFactor(), "
            + "getLat(), "
            + "getLon(), "
            + "getOffset(), "
            + "getCrestLevel(), "
            + "getGaugeLocation(), "
            + "getPhosphorusConcentrationThreshold(), "
            + "getCriticalLevel(), "
            + "getAdditionalLabelInfo()")
    SensorItem findSensor(String stationName, LocationItem sensorLocation);

}
