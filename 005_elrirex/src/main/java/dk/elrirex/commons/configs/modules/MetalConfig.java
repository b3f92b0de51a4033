/*
 * Lombok data holder for metal and post-metal dosing point counts and per-line values, plus the
 * changedBy string.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class MetalConfig {
	private Integer numberOfMetalDosingPoints;
	/**
	 * This default of 1, like the one below, holds only after the no-argument constructor.
	 */
	private Integer metalDosingPerLine = 1;

	private Integer numberOfPostMetalDosingPoints;
	private Integer postMetalDosingPerLine = 1;

	private String changedBy;
}
