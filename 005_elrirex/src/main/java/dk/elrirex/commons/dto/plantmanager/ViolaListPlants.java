/*
 * Wraps a ViolaListPlant list that has no default, so it stays null after the no-args constructor.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ViolaListPlants {

    private List<ViolaListPlant> plants;

}
