/*
 * A named group of ParameterUi entries plus a text field.
 */
package dk.elrirex.commons.modules.parameter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SettingTapGroup {

	private String name;
	private String txt;
	private List<ParameterUi> parametersUi;

	public SettingTapGroup(String name) {
		this.name = name;
	}

	/**
	 * Flattens the meta lists of all entries into one list, skipping entries whose list is null,
	 * and returns an empty list when parametersUi is null.
	 */
	public List<ParameterMeta> findParametersMeta() {
		List<ParameterMeta> list = new ArrayList<>();
		if (parametersUi != null) {
			return parametersUi.stream().filter(ui -> ui.getParameters() != null)
					.flatMap(ui -> ui.getParameters().stream()).collect(Collectors.toList());
		}

		return list;
	}

}
