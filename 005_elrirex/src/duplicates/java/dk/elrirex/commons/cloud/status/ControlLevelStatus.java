/*
 * Holds one control level's state for a line: its ids, the number of active levels, the current
 * level and its name, reason text, a possible level and a master flag. LineStatus reads
 * currentLevel, numberOfActiveLevels and the master flag to derive its percentages. Lombok
 * generates accessors, equals, hashCode, toString, a no-argument constructor and an all-fields
 * constructor.
 */
package dk.elrirex.commons.cloud.status;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ControlLevelStatus {
    private String controlLevelId;
    private String subId;
    /**
     * Used by LineStatus as the divisor of currentLevel; zero here makes that ratio NaN or
     * infinite.
     */
    private int numberOfActiveLevels;
    private int currentLevel;
    private String currentLevelName;
    private String reasonForPlc;
    private List<String> reasonsForPlc;
    private String possibleCtrlLevel;
    /**
     * Because the boolean field already starts with "is", Lombok names its accessors isMaster()
     * and setMaster().
     */
    private boolean isMaster;

    /**
     * Fills the list form of the reason and leaves reasonForPlc null; a bare null reason argument
     * matches both constructors and needs a cast to compile.
     */
    public ControlLevelStatus(final String controlLevelId, final String subId, final int numberOfActiveLevels, final int currentLevel, final String currentLevelName, final List<String> reasonsForPlc, final String possibleCtrlLevel, final boolean isMaster) {
        this.controlLevelId = controlLevelId;
        this.subId = subId;
        this.numberOfActiveLevels = numberOfActiveLevels;
        this.currentLevel = currentLevel;
        this.currentLevelName = currentLevelName;
        this.reasonsForPlc = reasonsForPlc;
        this.possibleCtrlLevel = possibleCtrlLevel;
        this.isMaster = isMaster;
    }

    /**
     * Fills the single-string reason and leaves reasonsForPlc null.
     */
    public ControlLevelStatus(final String controlLevelId, final String subId, final int numberOfActiveLevels, final int currentLevel, final String currentLevelName, final String reasonForPlc, final String possibleCtrlLevel, final boolean isMaster) {
        this.controlLevelId = controlLevelId;
        this.subId = subId;
        this.numberOfActiveLevels = numberOfActiveLevels;
        this.currentLevel = currentLevel;
        this.currentLevelName = currentLevelName;
        this.reasonForPlc = reasonForPlc;
        this.possibleCtrlLevel = possibleCtrlLevel;
        this.isMaster = isMaster;
    }
}
