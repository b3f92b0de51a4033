/*
 * Pairs a location spec with min and max bounds, both boxed Double and so nullable.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OutsideTargetRequest {
	private LocationSpec locationSpec;
	private Double min;
	private Double max;
}
