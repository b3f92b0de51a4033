/*
 * Data holder for a list of static layers, with Lombok accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.sewerview.StaticLayer;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MapLayersDto {
    /**
     * Starts empty after the no-arguments constructor; the all-arguments constructor replaces it
     * with whatever list is passed, null included.
     */
    private List<StaticLayer> layers = new ArrayList<>();
}
