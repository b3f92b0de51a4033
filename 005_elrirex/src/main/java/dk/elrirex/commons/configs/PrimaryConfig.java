/*
 * Lombok data holder for the primary tank count and who last changed it.
 */
package dk.elrirex.commons.configs;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrimaryConfig {

    int primaryTanks;
    private String changedBy;
}
