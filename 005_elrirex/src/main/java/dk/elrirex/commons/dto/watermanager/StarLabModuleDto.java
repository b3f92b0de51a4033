/*
 * Module summary holding id, name, access and visibility strings, whether the module belongs to a
 * plant or a sewer, and its category, as Lombok data.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.Category;
import dk.elrirex.commons.dto.watermanager.sewer.PlantOrSewerEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StarLabModuleDto {
    private Integer id;
    private String name;
    private String access;
    private String visibility;
    private PlantOrSewerEnum plantOrSewer;
    private Category category;
}
