/*
 * Holds a list of stations together with threshold and period settings, and derives a map centre
 * and flattened sensor lists from those stations. Lombok generates the accessors, equals/hashCode
 * and the no-argument and all-argument constructors. The centre methods skip stations placed at
 * (0,0), and the sensor methods concatenate per-station lists in station order.
 */
package dk.elrirex.commons.modules.sewerviewV2;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StationsV2 {

    private List<StationV2> stations = new ArrayList<>();

    private long timeBetweenOverflows;
    private long timeBetweenRain;
    private long cloudBurstLimit;
    private long cloudBurstPeriod;
    private long heavyRainLimit;
    private long heavyRainPeriod;
    private long maxDataAge;
    private long basinFillingLimit;
    private long basinFillingPeriod;
    private long pumpOffRainLimit;
    private long pumpOffPeriod;
    private long ignoreOverflowLimit;

    private int includeAdditionalReportInfoOnlineReport;
    private int includeAdditionalReportInfoEmailReport;

    /**
     * Sets only the stations; every numeric setting stays at zero.
     */
    public StationsV2(List<StationV2> stations) {
        this.stations = stations;
    }

    public double findLatCenter() {
        // A station whose latitude and longitude are both exactly zero counts as unlocated and is
        // excluded from the range.
        Predicate<? super StationV2> noLocationFilter = s -> s.getLat() != 0 || s.getLon() != 0;
        OptionalDouble max = stations.stream().filter(noLocationFilter).mapToDouble(StationV2::getLat).max();
        OptionalDouble min = stations.stream().filter(noLocationFilter).mapToDouble(StationV2::getLat).min();
        // Returns the midpoint of the latitude range, e.g. 55.0 and 56.0 give 55.5. If all located
        // stations share one value, that value is returned; if none are located, 0.
        if (max.isPresent() && min.isPresent() && (max.getAsDouble() != min.getAsDouble())) {
            return (max.getAsDouble() + min.getAsDouble()) / 2;
        } else {
            return max.orElse(0);
        }
    }

    /**
     * Same midpoint logic as findLatCenter, applied to longitude with the same zero-location
     * filter.
     */
    public double findLonCenter() {
        Predicate<? super StationV2> noLocationFilter = s -> s.getLat() != 0 || s.getLon() != 0;
        OptionalDouble max = stations.stream().filter(noLocationFilter).mapToDouble(StationV2::getLon).max();
        OptionalDouble min = stations.stream().filter(noLocationFilter).mapToDouble(StationV2::getLon).min();
        if (max.isPresent() && min.isPresent() && (max.getAsDouble() != min.getAsDouble())) {
            return (max.getAsDouble() + min.getAsDouble()) / 2;
        } else {
            return max.orElse(0);
        }
    }

    public List<LocationSpec> findDisplaySensors() {
        return stations.stream().flatMap(mapper -> mapper.getDisplaySensors().stream()).collect(Collectors.toList());
    }
    /**
     * Gathers each station's basin display sensors rather than its plain display sensors.
     */
    public List<LocationSpec> findDisplaySensorsControlled() {
        List<LocationSpec> result = new ArrayList<>();
        stations.stream().forEach(s -> result.addAll(s.getDisplaySensorsBasins()));
        return result;
    }

    /**
     * Duplicates across stations are kept, not merged.
     */
    public List<LocationSpec> findSensors() {
        return stations.stream().flatMap(mapper -> mapper.findLocationSpecs().stream()).collect(Collectors.toList());
    }
}
