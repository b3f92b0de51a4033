/*
 * Mutable request bundle of a location, a Long forecast, a from/to time window, an aggregation
 * type and variant, and a cap; Lombok supplies accessors and both constructors.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AggregateForecastsRequestDto {

    private LocationItem locationItem;
    private Long forecast;
    private ZonedDateTime from;
    private ZonedDateTime to;
    private AggregationType type;
    private AggregationVariant variant;
    /**
     * Primitive int, so 0 when unset.
     */
    private int maxCount;

}
