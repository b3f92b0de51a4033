/*
 * Wraps a list of PlantPermissionsDto entries; after the no-arg constructor the list is null.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlantPermissionsListDto {
    private List<PlantPermissionsDto> plantPermissions;
}
