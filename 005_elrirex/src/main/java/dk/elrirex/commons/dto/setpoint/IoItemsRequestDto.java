/*
 * Request fields naming a module, an input flag and a period in days.
 */
package dk.elrirex.commons.dto.setpoint;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class IoItemsRequestDto {
	private int moduleId;
	private Boolean input;
	private long periodInDays;
}
