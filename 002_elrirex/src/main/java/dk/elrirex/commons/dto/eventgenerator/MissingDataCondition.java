/*
 * Condition subtype holding a location, passed to the Condition constructor, and a missing-data
 * duration. EventCondition.missing builds it, and its JSON marker is "missing".
 */
package dk.elrirex.commons.dto.eventgenerator;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Data
public final class MissingDataCondition extends Condition {
    private Integer missingDuration;
    
    public MissingDataCondition(LocationSpec location, Integer missingDuration) {
        super(location);
        this.missingDuration = missingDuration;
    }
}
