/*
 * Condition subtype with an ABOVE or BELOW operator, a threshold, and an Integer time that
 * EventCondition's helpers set to 5. Because threshold is a primitive double, an instance from the
 * no-args constructor holds 0.0 rather than null.
 */
package dk.elrirex.commons.dto.eventgenerator;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public final class ValueCondition extends Condition {
    private ComparisonEnum operator;
    private double threshold;
    private Integer time;

    public ValueCondition(LocationSpec location, ComparisonEnum operator, double threshold, Integer time) {
        super(location);
        this.operator = operator;
        this.threshold = threshold;
        this.time = time;
    }
    
}
