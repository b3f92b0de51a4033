/*
 * Holds a checksum with the line names and tap names of a module setup.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModuleSetupDto {
	private String checksum;
	private List<String> lineNames;
	private List<String> tapNames;
}
