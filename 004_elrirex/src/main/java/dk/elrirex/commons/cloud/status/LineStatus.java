/*
 * Collects a line's measurement inputs and control-level statuses and turns them into percentages
 * and level figures. Each addInput call updates running counters, so totalLineStatus reflects
 * every input added through it; replacing the list with the generated setter leaves the counters
 * unchanged. The find methods and the level map read controlLevelStatuses, and instances sort by
 * lineId.
 */
package dk.elrirex.commons.cloud.status;

import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class LineStatus implements Comparable<LineStatus>{
	private String lineId;
	private List<MeasurementStatus> inputs = new ArrayList<MeasurementStatus>();
	private double totalLineStatus;
	/**
	 * These counters are doubles, so the division below gives a fractional percentage without a
	 * cast.
	 */
	private double goodInputsCounter;
	private double expectedInputsCounter;
	private double controlWds = -1;
	private List<ControlLevelStatus> controlLevelStatuses = new ArrayList<ControlLevelStatus>();
	
	public LineStatus() {
	}
	
	public LineStatus(String lineId) {
		this.lineId = lineId;
	}

	public void addInput(MeasurementStatus input) {
		inputs.add(input);
		updateTotalLineStatus(input);
	}
	
	/**
	 * Only expected inputs are counted, and an expected input is good only when its driver item is
	 * online and the input has quality. For example, 3 expected inputs with 2 good give 2/3*100 ≈
	 * 66.67. With no expected inputs the result is 100.
	 */
	private void updateTotalLineStatus(MeasurementStatus input) {
		if (input.getDriverItem().isExpected()) {
			expectedInputsCounter++;
			if (input.getDriverItem().isOnline() && input.isQuality()) goodInputsCounter++;
		}
		if (expectedInputsCounter != 0) totalLineStatus = goodInputsCounter / expectedInputsCounter * 100;
		else totalLineStatus = 100;
	}
	
	/**
	 * Averages currentLevel/numberOfActiveLevels over all statuses and scales the average to a
	 * percent. For example, levels 2 of 4 and 3 of 3 give (0.5+1.0)/2*100 = 75. Returns null when
	 * there are no statuses.
	 */
	public Double findStatusUIPercent() {
		if(controlLevelStatuses.isEmpty()) {
			return null;
		}
	    double sum = controlLevelStatuses.stream()
	                       .mapToDouble(s -> 1.0 * s.getCurrentLevel() / s.getNumberOfActiveLevels())
	                       .sum();
	    double statusLevel = (sum / controlLevelStatuses.size()) * 100;
	    // A status with zero active levels makes the sum NaN or infinite, and the result is then
	    // reported as 0.
	    if(Double.isNaN(statusLevel) || Double.isInfinite(statusLevel)) {
	    	return 0d;
	    }
	    return statusLevel;
	}
	
	public Double findNumberOfLevels() {
		if(controlLevelStatuses.isEmpty()) {
			return null;
		}
		Optional<ControlLevelStatus> status;
		// The first master in list order wins; the method returns null when no status is a master.
		status = controlLevelStatuses.stream().filter(s -> s.isMaster()).findFirst();
		if(status.isPresent()) {
			return 1.0 * status.get().getNumberOfActiveLevels();
		}
		return null;
	}
	
	public Double findMasterLevel() {
		if(controlLevelStatuses.isEmpty()) {
			return null;
		}
		Optional<ControlLevelStatus> status;
		status = controlLevelStatuses.stream().filter(s -> s.isMaster()).findFirst();
		if(status.isPresent()) {
			return 1.0 * status.get().getCurrentLevel();
		}
		return null;
	}
	
	public Map<String, Double> createActualLevelMap() {
		Map<String, Double> actualLevelMap = new HashMap<>();
		// Each key is controlLevelId and subId joined by a space, and a duplicate key keeps the
		// later value.
		controlLevelStatuses.stream().filter(s -> s.getActualCurrentLevel() != null).forEach(s -> {
			actualLevelMap.put(s.getControlLevelId()+" "+s.getSubId(), s.getActualCurrentLevel());
		});
		return actualLevelMap;
	}

	@Override
	public int compareTo(LineStatus o) {
		// Orders lines by lineId using the alphanumeric comparator.
		AlphaNumericalComparator comparator = new AlphaNumericalComparator();		
		return comparator.compare(lineId, o.lineId);
	}
}
