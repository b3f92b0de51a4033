/*
 * Lombok data holder for a single InletDivisionType choice and the changedBy string, with
 * generated accessors, equals, hashCode and constructors.
 */
package dk.elrirex.commons.configs.modules;

import dk.elrirex.commons.configs.InletDivisionType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MaxFlowConfig {
	private InletDivisionType inletDivisionType;

	private String changedBy;
}
