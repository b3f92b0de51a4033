/*
 * Holds a permission name as a string with one access type, shaped like PlantAccessUpdateAllDto
 * but keyed by permission rather than role.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PlantPermissionUpdateAllDto {
    private String permission;
    private AccessType accessType;
}
