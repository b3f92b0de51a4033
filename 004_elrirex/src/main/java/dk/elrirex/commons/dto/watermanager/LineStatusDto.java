/*
 * Builds a flat, sortable view of one line's status from a LineStatus, copying its UI percent,
 * control watchdog value, level count, master level and a per-level map. Instances order by name
 * through AlphaNumericalComparator.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.status.LineStatus;
import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.Map;
import java.util.Optional;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LineStatusDto implements Comparable<LineStatusDto> {

    private String name;
    private Double status;
    private Double controlling;
    /**
     * Stays -1.0 when the three-argument constructor gets an empty Optional, and is the starting
     * value after the no-args constructor.
     */
    private Double controlWds = -1.0d;
    private Double numberOfLevels;
    private Double masterLevel;
    private Map<String, Double> actualLevelMap;

    /**
     * With an empty Optional only name and controlling are set, leaving status, level count,
     * master level and the level map null.
     */
    public LineStatusDto(String name, Double controlling, Optional<LineStatus> lineStatus) {
        this.name = name;
        this.controlling = controlling;
        if (lineStatus.isPresent()) {
            this.status = lineStatus.get().findStatusUIPercent();
            this.controlWds = lineStatus.get().getControlWds();
            this.numberOfLevels = lineStatus.get().findNumberOfLevels();
            this.masterLevel = lineStatus.get().findMasterLevel();
            this.actualLevelMap = lineStatus.get().createActualLevelMap();
        }
    }

    public LineStatusDto(LineStatus lineStatus) {
        this.name = lineStatus.getLineId();
        this.status = lineStatus.findStatusUIPercent();
        this.controlWds = lineStatus.getControlWds();
        this.numberOfLevels = lineStatus.findNumberOfLevels();
        this.masterLevel = lineStatus.findMasterLevel();
        this.actualLevelMap = lineStatus.createActualLevelMap();
    }

    @Override
    public int compareTo(LineStatusDto other) {
        // A fresh comparator is made on each call, and the order of two lines follows whatever
        // AlphaNumericalComparator gives for their names.
        AlphaNumericalComparator comparator = new AlphaNumericalComparator();
        return comparator.compare(this.name, other.name);
    }
}
