package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Class SludgeAgeConfig
 * This class is responsible for housing the SludgeAge settings.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SludgeAgeConfig {
    /**
     * Defaults hold only for no-args construction; the all-args constructor replaces them, nulls
     * included.
     */
    private Integer sludgeOuttakePerLine = 1;
    private Integer removalMode = 0;
    private Integer useNo3Switch = 1;
    private String changedBy;
}
