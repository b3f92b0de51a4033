/*
 * Condition subtype adding a bad-quality duration; equality also compares inherited Condition
 * fields.
 */
package dk.elrirex.commons.dto.eventgenerator;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public final class DataQualityCondition extends Condition {
    private Integer badQualityDuration;
}
