/*
 * Holds a layer's name, CSS color, weight and opacity, with Lombok accessors and an empty
 * constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateLayerDto {

    private String name;
    private String colorCSS;
    private double weight;
    private double opacity;
}
