/*
 * Describes a plant by name, display name, deployed version, permissions and timezone.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlantV2Dto {
    private String name;
    /**
     * The empty default applies only through the no-arg constructor; the all-args constructor
     * overwrites it, even with null.
     */
    private String displayName = "";
    private String deployedVersion;
    private PermissionsDto permissions;
    private String timezone;
}
