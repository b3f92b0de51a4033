/*
 * Pairs a display alias with a LocationSpec; Lombok's @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LocationSpecAlias {
    private String alias;
    private LocationSpec locationSpec;
}
