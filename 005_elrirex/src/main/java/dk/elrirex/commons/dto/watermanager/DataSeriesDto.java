/*
 * Turns raw data points into series, one DataDto per distinct LocationSpec, holding that
 * location's points as DatumDto items.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.web.DataDto;
import dk.elrirex.commons.cloud.web.DatumDto;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class DataSeriesDto {
    private String checksum;
    private List<DataDto> dataSerie;

    public DataSeriesDto(List<Data> data) {
        // Keys are matched by LocationSpec equality, so a null location throws; series order
        // follows a hash map, not the input, though points keep their order.
        dataSerie = data.stream()
                .collect(Collectors.groupingBy(Data::getLocationSpec,
                    Collectors.mapping(d -> new DatumDto(d), Collectors.toList())))
                .entrySet()
                .stream()
                .map(entry -> new DataDto(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
    }
}
