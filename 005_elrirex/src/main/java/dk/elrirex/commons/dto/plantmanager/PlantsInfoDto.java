/*
 * Wraps a PlantInfoDto list with generated accessors and equality.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PlantsInfoDto {

    private List<PlantInfoDto> plants;

    public PlantsInfoDto() {
        this.plants = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public PlantsInfoDto(List<PlantInfoDto> plants) {
        this.plants = plants;
    }

}
