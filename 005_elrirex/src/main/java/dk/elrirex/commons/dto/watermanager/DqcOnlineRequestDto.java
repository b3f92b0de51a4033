/*
 * Request holder carrying only a module id; it has no no-argument constructor, so it must be built
 * with that id.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class DqcOnlineRequestDto {

	private int moduleId;
}
