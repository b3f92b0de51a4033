/*
 * Carries a settings update for one sub-KPI: module, sub-KPI and cache identifiers, title,
 * description, who changed it, and the new parameter list.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubKpiSettingsUpdateRequest {

  private Integer moduleId;
  private String subKpiId;
  private String cacheId;
  private String title;
  private String description;
  private String changedBy;
  private List<Parameter> parameters;

}
