/*
 * Holds the chosen AnitamoxDOUnit and who changed it.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AnitamoxDOConfig {
    /**
     * No-args construction defaults to MG_L.
     */
    private AnitamoxDOUnit anitamoxDOUnit = AnitamoxDOUnit.MG_L;
    private String changedBy;
}
