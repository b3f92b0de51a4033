/*
 * Request for data across several locations over one period, with a checksum. Lombok @Data adds
 * equals, hashCode and toString over all four fields, and the list starts empty rather than null.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReadDataSeriesDto {
    private String checksum;
    private List<LocationSpec> locationSpec = new ArrayList<>();
    private ZonedDateTime from;
    private ZonedDateTime to;
}
