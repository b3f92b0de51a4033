/*
 * Request holder pairing a location specification with a maximum value; max is a boxed Double, so
 * it may be null.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class OverTargetWithMarginRequest {

    private LocationSpec locationSpec;
    private Double max;
}
