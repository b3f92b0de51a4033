/*
 * Holds one aggregated forecast result: a value, its quality, and the minimum and maximum time
 * within the interval. Lombok @Data generates accessors, equals, hashCode and toString; the
 * no-args constructor leaves every boxed field null until a setter fills it.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@ClassDoc(value="The Class AggregatedForecastsItem is used to represent the result of aggregated forecast values.")
public class AggregatedForecastsItem {

    @FieldDoc("Represents the aggregated value")
    private Double value;
    @FieldDoc("Represents the aggregated quality of the data measurement")
    private Double quality;
    @FieldDoc("Represents the calculated minimum time within the time-interval")
    private ZonedDateTime minTime;
    @FieldDoc("Represents the calculated maximum time within the time-interval")
    private ZonedDateTime maxTime;

}
