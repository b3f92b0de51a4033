/*
 * Aggregates the state of one line from its measurement inputs and its control-level statuses.
 * Each addInput call updates running counters and recomputes totalLineStatus as a percentage,
 * while the find methods derive values from controlLevelStatuses when called. Lines order by
 * lineId through AlphaNumericalComparator, which ModuleLineStatus relies on when sorting.
 */
package dk.elrirex.commons.cloud.status;

import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LineStatus implements Comparable<LineStatus> {
    private String lineId;
    private List<MeasurementStatus> inputs = new ArrayList<>();
    private double totalLineStatus;
    /**
     * Counters are doubles so the percentage division is floating point.
     */
    private double goodInputsCounter;
    private double expectedInputsCounter;
    private double controlling;
    private List<ControlLevelStatus> controlLevelStatuses = new ArrayList<>();

    public LineStatus() {}

    public LineStatus(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Only this path updates the counters; replacing inputs through the setter leaves them and
     * totalLineStatus unchanged.
     */
    public void addInput(MeasurementStatus input) {
        this.inputs.add(input);
        this.updateTotalLineStatus(input);
    }

    private void updateTotalLineStatus(MeasurementStatus input) {
        // Only expected inputs count, and one is good only if it is also online and quality is
        // true.
        if(input.getDriverItem().isExpected()) {
            this.expectedInputsCounter++;
            if(input.getDriverItem().isOnline() && input.isQuality()) {
                this.goodInputsCounter++;
            }
        }
        // With no expected inputs the line reports 100; for example 2 good of 3 expected gives
        // about 66.67.
        if(this.expectedInputsCounter != 0) {
            this.totalLineStatus = this.goodInputsCounter / this.expectedInputsCounter * 100;
        } else {
            this.totalLineStatus = 100;
        }
    }

    /**
     * Averages currentLevel/numberOfActiveLevels over every status as a percent: levels 2 of 4 and
     * 3 of 3 give (0.5 + 1) / 2 * 100 = 75. Returns null for no statuses and 0 when the result is
     * NaN or infinite.
     */
    public Double findStatusUIPercent() {
        if(this.controlLevelStatuses.isEmpty()) return null;
        double sum = this.controlLevelStatuses
                .stream().mapToDouble(mapper -> ((1D * mapper.getCurrentLevel()) / (1D * mapper.getNumberOfActiveLevels()))).sum();
        double statusLevel = (sum / this.controlLevelStatuses.size()) * 100;
        if(!Double.isNaN(statusLevel) && !Double.isInfinite(statusLevel)) return statusLevel;
        return 0D;
    }

    /**
     * Taken from the first master status; null when the list is empty or none is master.
     */
    public Double findNumberOfLevels() {
        if(this.controlLevelStatuses.isEmpty()) return null;
        Optional<ControlLevelStatus> status = this.controlLevelStatuses.stream().filter(ControlLevelStatus::isMaster).findFirst();
        if(status.isPresent()) {
            return 1D * status.get().getNumberOfActiveLevels();
        }
        return null;
    }

    public Double findMasterLevel() {
        if(this.controlLevelStatuses.isEmpty()) return null;
        Optional<ControlLevelStatus> status = this.controlLevelStatuses.stream().filter(ControlLevelStatus::isMaster).findFirst();
        if(status.isPresent()) {
            return 1D * status.get().getCurrentLevel();
        }
        return null;
    }

    @Override
    public int compareTo(LineStatus other) {
        // A new comparator is built for every comparison.
        AlphaNumericalComparator comparator = new AlphaNumericalComparator();
        return comparator.compare(this.lineId, other.lineId);
    }
}
