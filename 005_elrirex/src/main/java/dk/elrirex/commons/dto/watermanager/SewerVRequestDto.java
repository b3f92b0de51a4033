/*
 * Describes a query over a set of location specs within a from–to time range.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SewerVRequestDto {
    /**
     * Starts as an empty mutable list, so callers can add specs without checking for null.
     */
    private List<LocationSpec> locationSpecs = new ArrayList<>();
    private ZonedDateTime from;
    private ZonedDateTime to;

}
