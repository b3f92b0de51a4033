/*
 * Bundles the location, time range strings and aggregation type and variant for a calculation
 * request; the from and to strings are not parsed here.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;
import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class CalculateRequestDto {
    private LocationSpec locationSpec;
    private String from;
    private String to;
    private AggregationType type;
    private AggregationVariant variant;
}
