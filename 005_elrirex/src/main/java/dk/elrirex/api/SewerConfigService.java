/*
 * Provides sewer configuration: the list of stations, sensors grouped into sets under string keys,
 * and static layers.
 */
package dk.elrirex.api;

import dk.elrirex.commons.modules.sewerview.StaticLayers;
import dk.elrirex.commons.modules.sewerview.Station;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SewerConfigService {

    List<Station> findSewerStations();

    Map<String, Set<StationSensor>> findSensors();

    StaticLayers findStaticLayers();

}
