/*
 * Wraps a list of station DTOs, built by passing each station of the given Stations to the
 * StationDto constructor, so every station gets its basin and pump sensors merged.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.modules.sewerview.Stations;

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
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class StationsDto {

    private List<StationDto> stations = new ArrayList<>();

    public StationsDto(Stations stations) {
        this.stations = stations.getStations().stream()
                .map(StationDto::new)
                .collect(Collectors.toList());
    }
}
