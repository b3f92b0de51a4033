/*
 * Lombok data holder pairing a display text with a numeric value for one menu choice.
 */
package dk.elrirex.commons.modules.parameter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DropMenu {

	private String text;
	private double value;
	
}
