/*
 * Carries four release-related version strings as a plain mutable bean, with no validation or
 * comparison between them.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlantVersionInfoDto {

    private String release;
    private String releaseVersion;
    private String minimumVersion;
    private String effectiveVersion;

}
