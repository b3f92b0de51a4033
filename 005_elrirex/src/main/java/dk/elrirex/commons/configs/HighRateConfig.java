/*
 * Lombok data bean that holds the high rate lines and a changedBy string.
 */
package dk.elrirex.commons.configs;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Current high rate settings.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class HighRateConfig {

    private List<HighRateLine> lines;
    private String changedBy;
}
