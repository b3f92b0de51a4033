/*
 * Holds the name, CSS colour, weight, opacity and layer text of one static layer.
 */
package dk.elrirex.commons.modules.sewerview;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StaticLayer {
    private String name;
    private String colorCSS;
    private Double weight;
    private Double opacity;
    private String layer;
}
