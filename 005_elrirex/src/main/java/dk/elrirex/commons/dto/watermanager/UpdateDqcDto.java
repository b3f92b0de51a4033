/*
 * Carries an update of location specifications for one module, with title, description and who
 * made the change.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UpdateDqcDto {

  /**
   * A primitive int, so it reads 0 when unset rather than null.
   */
  private int moduleId;
  private List<LocationSpec> updateList;
  private String title;
  private String description;
  private String changedBy;

}
