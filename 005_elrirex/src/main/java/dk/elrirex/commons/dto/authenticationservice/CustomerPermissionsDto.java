/*
 * Keeps one customer's permissions per plant in a map keyed by plant name; getPlants returns that
 * map's live key set.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class CustomerPermissionsDto {
    private String customerName;
    private Map<String, PlantPermissionsDto> plantPermissionsDtoMap = new HashMap<>();

    public PlantPermissionsDto getPlantPermissionsDto(String plant) {
        // Returns null for a plant with no entry.
        return plantPermissionsDtoMap.get(plant);
    }

    public Set<String> getPlants() {
        return plantPermissionsDtoMap.keySet();
    }

    /**
     * Adding a plant that is already present replaces its earlier permissions.
     */
    public void addPlantPermissionsDto(String plant, PlantPermissionsDto plantPermissionsDto) {
        plantPermissionsDtoMap.put(plant, plantPermissionsDto);
    }
}
