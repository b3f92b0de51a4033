/*
 * Describes one biology line: tanks, volumes, blowers and master tank. The tank count and the tank
 * list are linked: updateNumberOfTanks rebuilds the list from a count, setTanks does so only while
 * no list exists, and findNumberOfTanks reads whichever one is set.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.BlowerStation;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BiologyLineDto {

    protected Integer lineNumber;
    protected Integer tanks;
    protected List<BiologyTankDto> tanksList;
    private Double aerobicVolume;
    private Double totalVolume;
    protected List<BlowerStation> blowers;
    private Integer numberOfBlowers;
    private Integer masterTank;

    /**
     * Creates biology line dto with specified number of tanks
     * @param lineNumber
     * @param tanks
     */
    public BiologyLineDto(Integer lineNumber, Integer tanks) {
        this.lineNumber = lineNumber;
        updateNumberOfTanks(tanks);
    }

    /**
     * Updates number of tanks and creates the list
     * @param numberOfTanks
     */
    public void updateNumberOfTanks(Integer numberOfTanks) {
        // Replaces any existing list, so tank aeration types set before are lost; a null count
        // fails on unboxing.
        this.tanksList = new ArrayList<>();
        // Tanks are numbered from 1: a count of 3 gives tanks 1, 2 and 3, while zero or a negative
        // count gives an empty list.
        for (int tankNumber = 1; tankNumber <= numberOfTanks; tankNumber++) {
            tanksList.add(new BiologyTankDto(tankNumber));
        }
        this.tanks = tanksList.size();
    }

    /**
     * List size wins over the stored count, and 0 is returned when neither is set.
     */
    public Integer findNumberOfTanks() {
        if (tanksList == null) {
            if (tanks == null) {
                return 0;
            }

            return tanks;
        }

        return tanksList.size();
    }

    /**
     * When list of tanks are not set yet, they are initialized to number of tanks
     *
     * @param tanks
     */
    public void setTanks(Integer tanks) {
        if (tanksList == null) {
            updateNumberOfTanks(tanks);
        } else {
            // With a list present only the count changes, so it can differ from the list size.
            this.tanks = tanks;
        }
    }

    /**
     * Leaves tanks null, so findNumberOfTanks uses the list size; no constructor sets blowers.
     */
    public BiologyLineDto(Integer lineNumber, List<BiologyTankDto> tanksList, Double aerobicVolume, Double totalVolume, Integer numberOfBlowers, Integer masterTank) {
        this.lineNumber = lineNumber;
        this.tanksList = tanksList;
        this.aerobicVolume = aerobicVolume;
        this.totalVolume = totalVolume;
        this.numberOfBlowers = numberOfBlowers;
        this.masterTank = masterTank;
    }

    public BiologyLineDto(Integer lineNumber, Integer tanks, Double aerobicVolume, Double totalVolume, Integer numberOfBlowers) {
        this.lineNumber = lineNumber;
        setTanks(tanks);
        this.aerobicVolume = aerobicVolume;
        this.totalVolume = totalVolume;
        this.numberOfBlowers = numberOfBlowers;
    }

    public BiologyLineDto(Integer lineNumber, Integer tanks, List<BiologyTankDto> tanksList, Double aerobicVolume, Double totalVolume, Integer numberOfBlowers, Integer masterTank) {
        this.lineNumber = lineNumber;
        // Assigned before setTanks so a given list is kept; a null list is replaced by one built
        // from the count.
        this.tanksList = tanksList;
        setTanks(tanks);
        this.aerobicVolume = aerobicVolume;
        this.totalVolume = totalVolume;
        this.numberOfBlowers = numberOfBlowers;
        this.masterTank = masterTank;
    }

}
