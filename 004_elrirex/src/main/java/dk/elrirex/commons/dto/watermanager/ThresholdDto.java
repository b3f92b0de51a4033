/*
 * Carries one named parameter value for a LocationSpec, along with who changed it.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ThresholdDto {

	private LocationSpec locationSpec;
	private String parameterName;
	private Double parameterValue;
	private String changedBy;

}
