/*
 * Bundles map layer names, the V2 stations and dynamic filter layers.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MapInfoV2Dto {
  private List<String> layers;
  private StationsV2Dto stations;
  /**
   * Starts as an empty list, not null, under the no-args constructor.
   */
  private List<MapFilterV2Dto> dynamicLayers = new ArrayList<>();
}
