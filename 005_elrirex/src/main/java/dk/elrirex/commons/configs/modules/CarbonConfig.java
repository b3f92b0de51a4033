/*
 * Lombok data holder for carbon-module switch states, dosing counts and the changedBy string, with
 * generated accessors.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CarbonConfig {
	private Integer bypassStateSwitch;
	private Integer carbondoseStateSwitch;
	private Integer polymerStateSwitch;
	/**
	 * The default of 1 here and below survives only the no-argument constructor; the all-argument
	 * constructor overwrites it.
	 */
	private Integer dosingPerLine = 1;
	private Integer polymerDosing = 1;
	private Integer coagulantDosing = 1;
	private Integer primaryDosing = 1;

	private String changedBy;
}
