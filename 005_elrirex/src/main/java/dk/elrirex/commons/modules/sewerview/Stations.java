/*
 * Holds a list of stations together with numeric limits, periods and report flags, and derives a
 * map centre and flat sensor lists from the stations. The centre methods skip stations whose
 * latitude and longitude are both exactly zero. The sensor methods concatenate per-station lists
 * in station order.
 */
package dk.elrirex.commons.modules.sewerview;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
public class Stations {
    @Getter
    @Setter
    private List<Station> stations = new ArrayList<>();
    @Getter
	@Setter
	private long timeBetweenOverflows;
	@Getter
	@Setter
	private long timeBetweenRain;
    @Getter
	@Setter
	private long cloudBurstLimit;
    @Getter
	@Setter
	private long cloudBurstPeriod;
    @Getter
	@Setter
	private long heavyRainLimit;
    @Getter
	@Setter
	private long heavyRainPeriod;
    @Getter
	@Setter
	private long maxDataAge;
    @Getter
	@Setter
	private long basinFillingLimit;
    @Getter
	@Setter
	private long basinFillingPeriod;
    @Getter
	@Setter
	private long pumpOffRainLimit;
    @Getter
	@Setter
	private long pumpOffPeriod;
    @Getter
	@Setter
	private long ignoreOverflowLimit;
    @Getter
	@Setter
	private int includeAdditionalReportInfoOnlineReport;
    @Getter
	@Setter
	private int includeAdditionalReportInfoEmailReport;

    public Stations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * Returns the midpoint of the smallest and largest latitude among located stations. For
     * example, latitudes 55.0 and 56.0 give 55.5, a single station at 55.6 gives 55.6, and no
     * located stations give 0.
     */
    public double findLatCenter() {
        // A station counts as located unless both coordinates are exactly 0, so a station at
        // latitude 0 and longitude 12 is still kept.
        Predicate<? super Station> noLocationFilter = s -> s.getLat() != 0 || s.getLon() != 0;
        OptionalDouble max = stations.stream()
                .filter(noLocationFilter)
                .mapToDouble(Station::getLat)
                .max();
        OptionalDouble min = stations.stream()
				.filter(noLocationFilter)
                .mapToDouble(Station::getLat)
                .min();
        // When max equals min, as with one station or identical latitudes, the code skips the
        // averaging and falls through to return that value directly.
        if (max.isPresent() && min.isPresent() && max.getAsDouble() != min.getAsDouble()) {
            return (max.getAsDouble()+min.getAsDouble())/2;
        }
        // This returns 0 when the filter leaves no stations.
        return max.orElse(0);
    }

    /**
     * Works the same way as findLatCenter but on longitude, with the same zero-location filter and
     * the same 0 result when nothing is left.
     */
    public double findLonCenter() {
        Predicate<? super Station> noLocationFilter = s -> s.getLat() != 0 || s.getLon() != 0;
        OptionalDouble max = stations.stream()
				.filter(noLocationFilter)
                .mapToDouble(Station::getLon)
                .max();
        OptionalDouble min = stations.stream()
				.filter(noLocationFilter)
                .mapToDouble(Station::getLon)
                .min();
        if (max.isPresent() && min.isPresent() && max.getAsDouble() != min.getAsDouble()) {
            return (max.getAsDouble()+min.getAsDouble())/2;
        }
        return max.orElse(0);
    }

    /**
     * Flattens every station's display sensors into one list and keeps duplicates.
     */
    public List<LocationSpec> findDisplaySensors() {
        return stations.stream()
                .flatMap(mapper -> mapper.getDisplaySensors().stream())
                .collect(Collectors.toList());
    }

    /**
     * Gathers each station's basin display sensors into one mutable list, in station order.
     */
    public List<LocationSpec> findDisplaySensorsControlled() {
        List<LocationSpec> result = new ArrayList<>();
        stations.stream()
                .forEach(s -> result.addAll(s.getDisplaySensorsBasins()));
        return result;
    }

    /**
     * Concatenates the location specs that each station reports through findLocationSpecs.
     */
    public List<LocationSpec> findSensors() {
        return stations.stream()
                       .flatMap(mapper -> mapper.findLocationSpecs().stream())
                       .collect(Collectors.toList());
    }
}
