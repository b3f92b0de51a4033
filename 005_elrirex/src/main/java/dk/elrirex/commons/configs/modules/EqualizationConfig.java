/*
 * Lombok data holder pairing inlet and outlet buffer-volume mode codes with the changedBy string,
 * with generated constructors and accessors.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EqualizationConfig {
	private Integer inletFlowBufferVolumeMode;
	private Integer outletFlowBufferVolumeMode;

	private String changedBy;
}
