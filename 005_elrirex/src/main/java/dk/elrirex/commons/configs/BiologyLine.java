/*
 * Models one biology line: its tanks, volumes, blower setup, links to settling and
 * post-denitrification lines, and an optional synchronized standby line. Tanks are held both as a
 * list of numbered tank objects and as a deprecated count. updateNumberOfTanks keeps the two in
 * step, and findNumberOfTanks reads the list first and falls back to the count.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.configs.modules.BiologyAerationType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BiologyLine {
    @Deprecated
    protected Integer tanks;
    private Integer numberOfBlowers;
    protected Integer lineNumber;
    protected List<BiologyTank> tanksList;
    private Double aerobicVolume;
    private Double totalVolume;
    private Integer masterTank;
    private BlowerStation blowerStation;
    /**
     * Line numbers are held in sets, so adding the same line twice has no effect.
     */
    private Set<Integer> settlingLines = new HashSet<>();
    private Set<Integer> postDnLines = new HashSet<>();
    private Integer recirculationTankWithPump;
    private List<BiologyAerationType> biologyAerationTypes = new ArrayList<>();
    private Integer runMpcLine;
    /**
     * Null means the line has no synchronized standby line.
     */
    private Integer syncronizedStandbyLine = null;

    public BiologyLine(Integer lineNumber, Integer tanks) {
        this.lineNumber = lineNumber;
        updateNumberOfTanks(tanks);
    }

    public BiologyLine(Integer lineNumber, Integer tanks, Integer syncornizedStandbyLine) {
        this.lineNumber = lineNumber;
        updateNumberOfTanks(tanks);
        this.syncronizedStandbyLine = syncornizedStandbyLine;
    }

    /**
     * Replaces any existing tank list with tanks numbered from 1; for example 3 gives tanks 1, 2
     * and 3 and a count of 3. Zero or a negative number gives an empty list and a count of 0, and
     * null fails when unboxed.
     */
    public void updateNumberOfTanks(Integer numberOfTanks) {
        tanksList = new ArrayList<>();
        for (int tankNumber = 1; tankNumber <= numberOfTanks; tankNumber++) {
            tanksList.add(new BiologyTank(tankNumber));
        }
        this.tanks = tanksList.size();
    }

    // Falls back to the deprecated tank count when no tank list is set
    public Integer findNumberOfTanks() {
        // Returns 0 only when both the list and the count are null.
        if (tanksList == null) {
            if (tanks == null) {
                return 0;
            }
            return tanks;
        }
        return tanksList.size();
    }

    /**
     * Stores the given tank list as is and leaves the deprecated count unset, so findNumberOfTanks
     * reports the list size.
     */
    public BiologyLine(
            Integer lineNumber,
            List<BiologyTank> tanksList,
            Double aerobicVolume,
            Double totalVolume,
            Integer numberOfBlowers,
            Integer masterTank) {
        this.lineNumber = lineNumber;
        this.tanksList = tanksList;
        this.aerobicVolume = aerobicVolume;
        this.totalVolume = totalVolume;
        this.numberOfBlowers = numberOfBlowers;
        this.masterTank = masterTank;
    }
}
