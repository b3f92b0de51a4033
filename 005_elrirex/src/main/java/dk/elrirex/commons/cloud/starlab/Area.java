/*
 * An area held as two GeoLocation corners, lower-left and upper-right, with Lombok accessors.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Area {
    private GeoLocation lowerLeft;
    private GeoLocation upperRight;
}
