/*
 * Request entry for one module's difference limit and criticality; moduleId stays null under the
 * no-argument constructor.
 */
package dk.elrirex.commons.dto.services;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class IssueModuleRequestDto {
	private Integer moduleId = null;
	private double differenceLimit;
	private double criticality;

}
