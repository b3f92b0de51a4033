/*
 * Describes one numbered line and its tanks; the two-argument constructor fills the tank list
 * through updateNumberOfTanks.
 */
package dk.elrirex.commons.configs;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PostDnLine {

    protected Integer lineNumber;
    protected List<PostDnTank> tanks;

    public PostDnLine(Integer lineNumber, Integer numberOfTanks){
        this.lineNumber = lineNumber;
        updateNumberOfTanks(numberOfTanks);
    }

    //Should update the tanks list to contain this many tanks exactly
    public void updateNumberOfTanks(Integer tankCount){
        // Builds a fresh list instead of resizing, so earlier tank objects are dropped; a count of
        // 3 yields tanks numbered 1, 2, 3, and 0 or less leaves it empty.
        tanks = new ArrayList<>();

        for (int tank = 1; tank <= tankCount; tank++) {
            tanks.add(new PostDnTank(tank));
        }
    }

    public Integer findNumberOfTanks(){
        // The no-args constructor leaves tanks null, so this reports 0 rather than throwing.
        if(tanks == null){
            return 0;
        } else {
            return tanks.size();
        }
    }
}
