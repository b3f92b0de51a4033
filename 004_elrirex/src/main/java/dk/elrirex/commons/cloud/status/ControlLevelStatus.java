/*
 * Holds the state of one control level on a line: its ids, how many levels are active, the current
 * level and its name, the reason text or texts, and an optional measured level. Lombok generates
 * accessors, equals, hashCode, toString, a no-argument constructor and an all-field constructor.
 * Each of the three hand-written constructors fills a different subset of the fields.
 */
package dk.elrirex.commons.cloud.status;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor @AllArgsConstructor
@Data
public class ControlLevelStatus {
	private String controlLevelId;
	private String subId;
	/**
	 * Used as the divisor in LineStatus.findStatusUIPercent, where a zero value turns that whole
	 * result into 0.
	 */
	private int numberOfActiveLevels;
	private int currentLevel;
	private String currentLevelName;
	private String reasonForPlc; // 1.levels field
	private List<String> reasonsForPlc; // multiple levels fields
	private String possibleCtrlLevel;
	/**
	 * Boxed so that null can mean no measured level; LineStatus.createActualLevelMap skips entries
	 * where this is null.
	 */
	private Double actualCurrentLevel;
	private boolean isMaster;
	
	/**
	 * List form: sets reasonsForPlc and leaves reasonForPlc and actualCurrentLevel null.
	 */
	public ControlLevelStatus(String controlLevelId, String subId,
			int numberOfActiveLevels, int currentLevel, String currentLevelName,
			List<String> sreasons, String possibleCtrlLevel, boolean isMaster) {
		this.actualCurrentLevel = null;
		this.controlLevelId = controlLevelId;
		this.subId = subId;
		this.numberOfActiveLevels = numberOfActiveLevels;
		this.currentLevel = currentLevel;
		this.currentLevelName = currentLevelName;
		this.reasonsForPlc = sreasons;
		this.possibleCtrlLevel = possibleCtrlLevel;
		this.isMaster = isMaster;
	}
	
	/**
	 * Single-reason form: reasonsForPlc and actualCurrentLevel stay null.
	 */
	public ControlLevelStatus(String controlLevelId, String subId,
			int numberOfActiveLevels, int currentLevel, String currentLevelName,
			String reasonForPlc, String possibleCtrlLevel, boolean isMaster) {
		this.actualCurrentLevel = null;
		this.controlLevelId = controlLevelId;
		this.subId = subId;
		this.numberOfActiveLevels = numberOfActiveLevels;
		this.currentLevel = currentLevel;
		this.currentLevelName = currentLevelName;
		this.reasonForPlc = reasonForPlc;
		this.possibleCtrlLevel = possibleCtrlLevel;
		this.isMaster = isMaster;
	}
	
	/**
	 * Only hand-written constructor that sets a measured level. The primitive argument is boxed,
	 * so the field is never null here.
	 */
	public ControlLevelStatus(String controlLevelId, String subId,
			int numberOfActiveLevels, int currentLevel, String currentLevelName,
			String reasonForPlc, String possibleCtrlLevel,
			double actualCurrentLevel, boolean isMaster) {
		this.controlLevelId = controlLevelId;
		this.subId = subId;
		this.numberOfActiveLevels = numberOfActiveLevels;
		this.currentLevel = currentLevel;
		this.currentLevelName = currentLevelName;
		this.reasonForPlc = reasonForPlc;
		this.possibleCtrlLevel = possibleCtrlLevel;
		this.actualCurrentLevel = actualCurrentLevel;
		this.isMaster = isMaster;
	}
	
}
