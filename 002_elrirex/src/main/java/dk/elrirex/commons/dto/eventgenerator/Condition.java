/*
 * Sealed base of the event conditions. Only the four permitted subclasses may extend it, and each
 * carries the location it applies to.
 */
package dk.elrirex.commons.dto.eventgenerator;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public abstract sealed class Condition
        permits CompositeCondition, MissingDataCondition, ValueCondition, DataQualityCondition {
    private LocationSpec location;
}
