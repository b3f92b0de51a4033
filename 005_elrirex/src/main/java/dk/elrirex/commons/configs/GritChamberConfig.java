/*
 * Lombok data bean that pairs the grit chamber lines with a blower count and a changedBy string.
 */
package dk.elrirex.commons.configs;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GritChamberConfig {

    private List<GritChamberLine> gritChambers;
    private int numberOfBlowers;
    private String changedBy;

}
