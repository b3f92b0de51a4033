/*
 * Lombok data holder for the useNo3Switch flag, which defaults to 1 under the no-argument
 * constructor, plus changedBy.
 */
package dk.elrirex.commons.configs.modules;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MixerConfig {
	private Integer useNo3Switch = 1;

	private String changedBy;
}
