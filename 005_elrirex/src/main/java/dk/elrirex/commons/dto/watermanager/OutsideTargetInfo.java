/*
 * Carries a title and info text with outside maximum and minimum values over 24 and 6 hours.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class OutsideTargetInfo {
	private String title;
	private String infoText;
	private Long outsideMax24h;
	private Long outsideMin24h;
	private Long outsideMax6h;
	private Long outsideMin6h;
}
