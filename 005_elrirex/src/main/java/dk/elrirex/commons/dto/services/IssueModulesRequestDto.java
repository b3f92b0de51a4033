/*
 * Request carrying a batch of per-module issue settings plus title, description and who made the
 * change; addModule appends one entry built from its three arguments.
 */
package dk.elrirex.commons.dto.services;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class IssueModulesRequestDto {
	private String changedBy;
	private String description;
	List<IssueModuleRequestDto> modules = new ArrayList<IssueModuleRequestDto>();
	private String title;
	/**
	 * Keeps the given list itself, not a copy, so later addModule calls change the caller's list.
	 */
	public IssueModulesRequestDto(List<IssueModuleRequestDto> modules) {
		this.modules = modules;
	}
	public void addModule(int id, double differenceLimit, double criticality) {
		modules.add(new IssueModuleRequestDto(id, differenceLimit, criticality));
	}
}
