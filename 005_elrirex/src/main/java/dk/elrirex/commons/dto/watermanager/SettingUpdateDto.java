/*
 * Request to update one module's settings: the target module and line, a parameter list that is
 * empty by default, a title, description, author and watchdog flag.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class SettingUpdateDto {

	private Integer moduleId;

	private String line;
	private List<Parameter> parameters = new ArrayList<>();

	private String title;
	private String description;
	private String changedBy;
	private boolean watchdog;
}
