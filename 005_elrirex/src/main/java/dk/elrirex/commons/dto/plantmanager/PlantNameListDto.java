/*
 * Mutable holder pairing a customer with plant name strings.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlantNameListDto {

    private List<String> plants = new ArrayList<>();
    private String customer;

    /**
     * Appends without duplicate checks, and throws NullPointerException if plants was set to null.
     */
    public void addPlant(String plant) {
        plants.add(plant);
    }

}
