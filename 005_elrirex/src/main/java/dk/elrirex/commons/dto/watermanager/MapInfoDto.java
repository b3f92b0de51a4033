/*
 * Mutable data holder for map settings: layer names, station data, a latitude and longitude, and a
 * set of numeric limits, periods and flags. Lombok generates the getters, setters, equals,
 * hashCode and toString.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.dto.watermanager.sewer.StationsDto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes every field in the order declared below, so reordering or
 * inserting fields changes its parameter list for all callers.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MapInfoDto {
    private List<String> layers;
    private StationsDto stations;
    private double lat;
    private double lon;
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

    /**
     * Primitive fields, so a fresh instance or a missing value leaves them 0, never null.
     */
    private int includeAdditionalReportInfoOnlineReport;
    private int includeAdditionalReportInfoEmailReport;

    private int overflowTestModeSw;
    private long overflowTestModeLimit;
}
