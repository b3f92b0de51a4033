/*
 * Carries a module's descriptor name, type and id, plus access and visibility from an optional
 * StarLab module, for display. placeLinesStatus fills its lines from watchdog entries matched to
 * line statuses, or with no watchdogs from statuses alone, then sorts them.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.status.LineStatus;
import dk.elrirex.commons.descriptors.Descriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModuleUiDto implements Comparable<ModuleUiDto> {
	private String type;
	private String name;
	private Integer id;
	private String access;
	private String visibility;
	private List<LineStatusDto> lines;
	private List<String> moduleKeys;

	public ModuleUiDto(Descriptor descriptor, StarLabModuleDto starlab) {
		this.name = descriptor.getName();
		this.type = descriptor.getType();
		this.id = descriptor.getId();
		// Without a StarLab record, access and visibility stay null.
		if (starlab != null) {
			this.access = starlab.getAccess();
			this.visibility = starlab.getVisibility();
		}
	}

	@Override
	public int compareTo(ModuleUiDto other) {
		// A null type on this object puts it first, checked before the other's type.
		if (this.type == null) {
			return -1;
		}
		if (other.getType() == null) {
			return 1;
		}
		return this.type.compareTo(other.getType());
	}

	/**
	 * Each watchdog entry becomes one line paired, as an Optional, with the first matching status;
	 * for type Sandbox, key "pump" and id 7, the match is "pump_7".
	 */
	public void placeLinesStatus(List<LineStatus> lineStatus, Map<String, Double> watchdogs) {
		if (watchdogs != null && !watchdogs.isEmpty()) {
			if ("Sandbox".equals(this.type)) { // Sandbox line ids are the watchdog key suffixed with this module's id.
				this.lines = watchdogs.entrySet().stream().map(mapper -> new LineStatusDto(mapper.getKey(), mapper.getValue(),
						lineStatus.stream().filter(predicate -> predicate.getLineId().equals((String) mapper.getKey() + "_" + this.id)).findFirst())).collect(Collectors.toList());
			} else {
				this.lines = watchdogs.entrySet().stream().map(mapper -> new LineStatusDto(mapper.getKey(), mapper.getValue(),
						lineStatus.stream().filter(predicate -> predicate.getLineId().equals(mapper.getKey())).findFirst())).collect(Collectors.toList());
			}
		} else {
			placeStatus(lineStatus);
		}
		// Both branches assign lines before this sort, which uses LineStatusDto's natural order.
		Collections.sort(this.lines);
	}

	public void placeStatus(List<LineStatus> linesStatus) {
		// Statuses with an empty control level list are dropped.
		this.lines = linesStatus.stream().filter(line -> !line.getControlLevelStatuses().isEmpty()).map(LineStatusDto::new).collect(Collectors.toList());
	}
}
