package dk.elrirex.commons.configs;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 
 * A line is where the water flows first through a lane or line of tanks in the order of which they are installed.
 * 
 *
 */
@Data
@NoArgsConstructor
public class SettlingLine {
    
    /**
     * The number of the line. Each line has a number.
     */
    protected Integer lineNumber;
    /**
     * The settling tanks of the line, numbered from 1.
     */
    protected List<SettlingTank> tanks;
    
    public SettlingLine(Integer lineNumber, Integer numberOfTanks) {
        this.lineNumber = lineNumber;
        updateNumberOfTanks(numberOfTanks);
    }


    /**
     * Replaces the list, dropping existing tanks and their heights. Tanks are numbered 1 to
     * numberOfTanks; zero or less gives no tanks, and null throws on unboxing.
     */
    public void updateNumberOfTanks(Integer numberOfTanks) {
        tanks = new ArrayList<>();
        for (int tankNumber = 1; tankNumber <= numberOfTanks; tankNumber++) {
            tanks.add(new SettlingTank(tankNumber, null));
        }
    }
    
    
    /**
     * The no-argument constructor leaves tanks null, which counts as zero tanks here.
     */
    public Integer findNumberOfTanks() {
        if (tanks == null) {
            return 0;
        }
        else {
            return tanks.size(); 
        }
    }
    
}
