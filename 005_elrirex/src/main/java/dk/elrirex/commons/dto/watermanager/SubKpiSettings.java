/*
 * Holds one sub-KPI's settings: cache and module identifiers, description keywords, equation file
 * name, input and parameter keyword lists, and two setting groups.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.SettingTapGroup;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubKpiSettings {

  private String cacheId;
  private Integer moduleId;
  private String descriptionKeyword;
  private String subDescriptionKeyword;
  private String equationFileName;
  /**
   * Both lists start empty only with the no-args constructor; the all-args constructor stores
   * whatever is passed, null included.
   */
  private List<String> inputMeasurementKeywords = new ArrayList<>();
  private List<String> calculationParameterKeywords = new ArrayList<>();
  private SettingTapGroup supKpiSettingGroup;
  private SettingTapGroup calculationFactorGroup;

}
