/*
 * Collects a module's lines, kept sorted by lineId, and a total percentage pooled from every
 * line's expected and good counters.
 */
package dk.elrirex.commons.cloud.status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModuleLineStatus {
    private List<LineStatus> lines = new ArrayList<>();
    private double totalModuleStatus;

    /**
     * Each add re-sorts and recomputes, so inputs added to a line afterwards are not reflected in
     * the total.
     */
    public void addLine(LineStatus line) {
        this.lines.add(line);
        Collections.sort(this.lines);
        this.updateTotalModuleStatus();
    }

    private void updateTotalModuleStatus() {
        double totalExpectedItems = 0;
        double totalGoodItems = 0;

        // Pools raw counts instead of averaging line percentages: lines at 1 of 1 and 0 of 3 give
        // 25, not 50.
        for(LineStatus line : this.lines) {
            totalExpectedItems += line.getExpectedInputsCounter();
            totalGoodItems += line.getGoodInputsCounter();
        }

        if(totalExpectedItems != 0) {
            this.totalModuleStatus = (totalGoodItems / totalExpectedItems) * 100;
        } else {
            this.totalModuleStatus = 100;
        }
    }

    public List<LineStatus> getLines() {
        return lines;
    }

    /**
     * Replaces the list without sorting it or recomputing the total.
     */
    public void setLines(List<LineStatus> lines) {
        this.lines = lines;
    }

    public double getTotalModuleStatus() {
        return totalModuleStatus;
    }

    public void setTotalModuleStatus(double totalModuleStatus) {
        this.totalModuleStatus = totalModuleStatus;
    }
}
