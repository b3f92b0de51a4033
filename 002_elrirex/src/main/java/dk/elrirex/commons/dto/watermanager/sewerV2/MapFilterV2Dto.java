/*
 * A named map filter and whether it is shown. Visible defaults to false.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MapFilterV2Dto {
  private String name;
  private boolean visible;
}
