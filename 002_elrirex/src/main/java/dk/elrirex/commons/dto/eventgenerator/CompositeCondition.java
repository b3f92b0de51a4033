/*
 * A condition made of other conditions, joined by one logical operator. The list starts empty and
 * addCondition appends to it. Jackson writes and reads each element through the custom condition
 * serializer and deserializer. Equality also compares the inherited location.
 */
package dk.elrirex.commons.dto.eventgenerator;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public final class CompositeCondition extends Condition {
    private LogicalOperator operator;
    @JsonSerialize(contentUsing = ConditionSerializer.class)
    @JsonDeserialize(contentUsing = ConditionDeserializer.class)
    private List<Condition> conditions = new ArrayList<>();

    public CompositeCondition(LogicalOperator operator) {
        this.operator = operator;
    }

    public void addCondition(Condition condition) {
        conditions.add(condition);
    }
}
