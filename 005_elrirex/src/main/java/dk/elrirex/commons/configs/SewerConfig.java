/*
 * Holds sewer monitoring settings: a list of locations, weather service products and coordinates,
 * numeric limits and periods with defaults, report settings, and pump groups keyed by string.
 * Lombok generates accessors, equality, toString and the no-arg and all-args constructors. Each
 * mode method streams the locations list and keeps the entries whose matching Location predicate
 * is true, giving an empty list when locations is null.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.dto.watermanager.sewer.SewerReportSettings;
import dk.elrirex.commons.modules.sewerview.PumpGroup;
import dk.elrirex.commons.weatherservice.WeatherServiceCoordinates;
import dk.elrirex.commons.weatherservice.WeatherServiceProducts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class SewerConfig {

    /**
     * Null after the no-arg constructor; the mode methods below treat null as having no locations.
     */
    private List<Location> locations;

    /**
     * Empty under the no-arg constructor, but the other constructors assign whatever is passed,
     * including null.
     */
    private List<WeatherServiceProducts> products = new ArrayList<>();

    /**
     * These numeric defaults apply with the no-arg and two-argument constructors; the all-args
     * constructor overwrites every one.
     */
    private long timeBetweenOverflows = 120;
    private long timeBetweenRain = 120;

    private long cloudBurstLimit = 15;
    private long cloudBurstPeriod = 30;
    private long heavyRainLimit = 24;
    private long heavyRainPeriod = 360;
    private long maxDataAge = 60;

    private long basinFillingLimit = 50;
    private long basinFillingPeriod = 24;
    private long pumpOffRainLimit = 2;
    private long pumpOffPeriod = 120;
    private long ignoreOverflowLimit = 2;
    private int includeAdditionalReportInfoOnlineReport = 0;
    private int includeAdditionalReportInfoEmailReport = 0;
    private int overflowTestModeSw = 0;
    private long overflowTestModeLimit = 6;

    private WeatherServiceCoordinates weatherServiceCoordinates;

    private String changedBy;

    /**
     * Created per instance, so configs built with the no-arg constructor never share one settings
     * object.
     */
    private SewerReportSettings sewerReportSettings = new SewerReportSettings();

    private Map<String, List<PumpGroup>> pumpGroupsMap;

    /**
     * Sets only locations and products; every other field keeps its initializer, so the numeric
     * defaults and a new SewerReportSettings apply, while weatherServiceCoordinates, changedBy and
     * pumpGroupsMap stay null.
     */
    public SewerConfig(List<Location> locations, List<WeatherServiceProducts> products) {
        this.locations = locations;
        this.products = products;
    }

    /**
     * Returns a newly collected list of locations with storm water active, in their original
     * order; the sibling methods below follow the same pattern with other predicates, and none
     * change the stored list.
     */
    public List<Location> stormWaterMode() {
        if(locations != null) {
            return locations.stream().filter(Location::isStormWaterActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> firstFlushMode() {
        if(locations != null) {
            return locations.stream().filter(Location::isFirstFlushActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> sewerViewMode() {
        if(locations != null) {
            return locations.stream().filter(Location::isSewerviewActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> sewerFlexMode() {
        if(locations != null) {
            return locations.stream().filter(Location::isSewerflexActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> equalizationMode() {
        if(locations != null) {
            return locations.stream().filter(Location::isEqualizationActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> stormWaterForecast() {
        if(locations != null) {
            return locations.stream().filter(Location::isStormWaterForecastActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> rainFallForecast() {
        if(locations != null) {
            return locations.stream().filter(Location::isRainFallForecastActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> custom() {
        if(locations != null) {
            return locations.stream().filter(Location::isCustomActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> smartGridDR() {
        if(locations != null) {
            return locations.stream().filter(Location::isSmartGridDrActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    public List<Location> smartGridSpot() {
        if(locations != null) {
            return locations.stream().filter(Location::isSmartGridSpotActive).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Unlike its siblings, this filter uses containsRadarAtLocation rather than an is...Active
     * flag.
     */
    public List<Location> radar() {
        if(locations != null) {
            return locations.stream().filter(Location::containsRadarAtLocation).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

}
