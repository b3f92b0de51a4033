/*
 * Holds bio-P mixer calculation settings and who changed them.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BioPMixerConfig {
    /**
     * The defaults of 1 apply only to no-args construction.
     */
    private Integer calculatePerLine = 1;
    private Integer numberOfbioPTanksPerCalculation = 1;
    private String changedBy;
}
