/*
 * Holds tertiary settings: a list of lines, a dosing-point count and who changed them.
 */
package dk.elrirex.commons.configs;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TertiaryConfig {

    /**
     * Starts empty so addLine works after no-args construction.
     */
    private List<TertiaryLine> lines = new ArrayList<>();
    private Integer numberOfDosingPoints;
    private String changedBy;

    public void addLine(TertiaryLine line) {
        lines.add(line);
    }
}
