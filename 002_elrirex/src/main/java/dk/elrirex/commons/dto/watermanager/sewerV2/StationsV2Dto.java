/*
 * Wraps a StationsV2 as a list of StationV2Dto, each built with the merging StationV2Dto
 * constructor, alongside a set of reporting limits and periods.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import dk.elrirex.commons.modules.sewerviewV2.StationsV2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class StationsV2Dto {
    private List<StationV2Dto> stations = new ArrayList<>();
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

    public StationsV2Dto(StationsV2 stations) {
        // Only stations is filled here. Every limit, period and report flag stays at its default
        // of zero unless set afterwards through the setters.
        this.stations = stations.getStations().stream().map(s -> new StationV2Dto(s)).collect(Collectors.toList());
    }
}
