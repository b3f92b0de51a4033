/*
 * Carries one measured value with its quality, location, time, source and a DqcReason; Lombok
 * generates accessors, equality and both constructors.
 */
package dk.elrirex.commons.cloud;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MeasurementWithReason {

    private Double value;
    private Double quality;
    private LocationSpec locationSpec;

    protected ZonedDateTime time;

    private String source;
    private DqcReason dqcReason;
}
