/*
 * Wraps a V2 station configuration together with a timestamp checksum and a flag that blocks
 * editing.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import dk.elrirex.commons.modules.sewerviewV2.StationsV2;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SewerConfigV2Dto {
  private ZonedDateTime checksum;
  private StationsV2 sewerConfig;
  private boolean blockEditing;

  /**
   * Sets only the configuration, so checksum stays null and blockEditing stays false.
   */
  public SewerConfigV2Dto(StationsV2 stations) {
    sewerConfig = stations;
  }
}
