/*
 * Request naming several locations and one from and to period; unlike ReadDataSeriesDto it has no
 * checksum, and its list starts null.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReadDatasDto {
    private List<LocationSpec> locationSpecs;
    private ZonedDateTime from;
    private ZonedDateTime to;
}
