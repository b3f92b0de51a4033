/*
 * Plain data holder for an API key plus sensor, template and attribute identifiers, all strings.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SadeemRequestDto {

    private String apiKey;
    private String sensorId;
    private String templateId;
    private String attributeName;

}
