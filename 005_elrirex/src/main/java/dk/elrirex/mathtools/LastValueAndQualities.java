/*
 * Lombok data holder for a timestamped value with its quality and filtered quality, with
 * accessors, equals/hashCode and both constructors.
 */
package dk.elrirex.mathtools;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LastValueAndQualities {

    private ZonedDateTime time;
    private Double Value;
    private Double Quality;
    private Double FilteredQuality;
}
