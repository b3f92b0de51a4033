/*
 * A named setting tap made of groups. findParametersMeta gathers the parameter metadata of each
 * group in group order, and gives an empty list when there are no groups.
 */
package dk.elrirex.commons.modules.parameter;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SettingTap {

	private String name;
	private List<SettingTapGroup> group;

	public List<ParameterMeta> findParametersMeta() {
		List<ParameterMeta> list = new ArrayList<>();
		if (group != null) {
			group.forEach(g -> list.addAll(g.findParametersMeta()));
		}
		return list;
	}

}
