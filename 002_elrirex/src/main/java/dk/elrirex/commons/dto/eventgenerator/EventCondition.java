/*
 * Pairs an alarm id with one Condition and offers static builders for condition trees. The
 * condition field goes through ConditionSerializer and ConditionDeserializer, so its concrete
 * subtype survives a JSON round trip by way of a "type" marker. The builders only construct
 * objects, and and or can nest any mix of conditions, including other composites, into a
 * CompositeCondition.
 */
package dk.elrirex.commons.dto.eventgenerator;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EventCondition {
    private String alarmId;
    @JsonSerialize(using = ConditionSerializer.class)
    @JsonDeserialize(using = ConditionDeserializer.class)
    private Condition condition;

    public EventCondition(final String alarmId, final Condition condition) {
        this.alarmId = alarmId;
        this.condition = condition;
    }

    public static ValueCondition above(final LocationSpec location, final double threshold) {
        // Both threshold helpers fix time at 5; a caller needing another value must build a
        // ValueCondition directly.
        return new ValueCondition(location, ComparisonEnum.ABOVE, threshold, 5);
    }

    public static ValueCondition below(final LocationSpec location, final double threshold) {
        return new ValueCondition(location, ComparisonEnum.BELOW, threshold, 5);
    }

    public static MissingDataCondition missing(final LocationSpec location, final Integer duration) {
        return new MissingDataCondition(location, duration);
    }

    public static CompositeCondition and(Condition... conditions) {
        // Each argument is passed to addCondition in order; a call with no arguments adds none.
        CompositeCondition composite = new CompositeCondition(LogicalOperator.AND);
        for (Condition condition : conditions) {
            composite.addCondition(condition);
        }
        return composite;
    }

    public static CompositeCondition or(Condition... conditions) {
        CompositeCondition composite = new CompositeCondition(LogicalOperator.OR);
        for (Condition condition : conditions) {
            composite.addCondition(condition);
        }
        return composite;
    }
}
