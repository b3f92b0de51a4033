/*
 * Names one parameter and its value for a single LocationSpec.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;

@Data
public class ThresholdDto {

    private LocationSpec locationSpec;
    private String parameterName;
    private Double parameterValue;

}
