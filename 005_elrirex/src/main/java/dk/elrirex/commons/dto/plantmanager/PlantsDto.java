/*
 * Wraps a PlantDto list, which is empty after the no-args constructor and otherwise the list
 * passed in.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlantsDto {

    private List<PlantDto> plants = new ArrayList<>();

}
