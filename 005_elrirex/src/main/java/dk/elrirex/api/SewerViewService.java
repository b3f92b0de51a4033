/*
 * Runs the sewer view over a list of data at a log time and returns a string, and finds a station
 * sensor by name and location.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.time.ZonedDateTime;
import java.util.List;

public interface SewerViewService {

    String runSewerView(List<Data> dataList, ZonedDateTime logtime);


    StationSensor findSensor(String name, LocationSpec location);
}
