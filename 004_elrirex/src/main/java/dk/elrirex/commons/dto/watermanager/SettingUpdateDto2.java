/*
 * Turns a settings update grouped by tap into a flat SettingUpdateDto by copying the module, line
 * and descriptive fields, and merging each tap's parameters into one list.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.modules.parameter.SettingTap;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class SettingUpdateDto2 {

	private Integer moduleId;

	private String line;
	private List<SettingTap> taps;

	private String title;
	private String description;
	private String changedBy;
	private boolean watchdog;
	private boolean imperial;

	/**
	 * Builds a new SettingUpdateDto on each call and leaves this object unchanged.
	 */
	public SettingUpdateDto getSettingUpdateDto(){
		SettingUpdateDto settingUpdateDto = new SettingUpdateDto();
		settingUpdateDto.setModuleId(moduleId);
		settingUpdateDto.setLine(line);

		// flatten the parameters of all taps into one list
		List<Parameter> parameters = new ArrayList<>();
		// If taps is null, this loop throws a NullPointerException, and an empty list gives an
		// empty parameter list. Parameters are appended in tap order, and duplicates are kept.
		for(SettingTap settingTap: taps){
			parameters.addAll(settingTap.findParametersMeta());
		}
		settingUpdateDto.setParameters(parameters);

		settingUpdateDto.setTitle(title);
		settingUpdateDto.setDescription(description);
		settingUpdateDto.setChangedBy(changedBy);
		settingUpdateDto.setWatchdog(watchdog);

		return settingUpdateDto;
	}
}
