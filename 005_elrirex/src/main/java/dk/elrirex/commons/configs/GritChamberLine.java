/*
 * Lombok data bean for one grit chamber line: its number plus nullable dimension values.
 */
package dk.elrirex.commons.configs;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GritChamberLine {

    private int lineNumber;
    private Double length;
    private Double width;
    private Double diffusorDepth;
    private Double crossSectionArea;

    /**
     * Sets only the line number, so every dimension stays null until it is set.
     */
    public GritChamberLine(int lineNumber) {
       this.lineNumber=lineNumber;
    }

}
