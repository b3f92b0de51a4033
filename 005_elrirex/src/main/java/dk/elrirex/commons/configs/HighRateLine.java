/*
 * Lombok data bean for one high rate line, whose tank list is rebuilt from a count.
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
public class HighRateLine {

    private int lineNumber;
    private List<HighRateTank> tanksList;

    /**
     * Both arguments are unboxed, so a null value for either throws NullPointerException.
     */
    public HighRateLine(Integer lineNumber, Integer tanks) {
        this.lineNumber = lineNumber;
        updateNumberOfTanks(tanks);
    }

    /** Replaces the tank list with tanks numbered 1 to numberOfTanks. */
    public void updateNumberOfTanks(Integer numberOfTanks) {
        // A new list drops the old tanks; for example, a count of 3 gives tanks 1, 2 and 3, and a
        // count of zero or less gives an empty list.
        this.tanksList = new ArrayList<>();
        for (int tankNumber = 1; tankNumber <= numberOfTanks; tankNumber++) {
            this.tanksList.add(new HighRateTank(tankNumber));
        }
    }
}
