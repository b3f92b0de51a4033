/*
 * Carries two boolean flags, data and events; the no-args constructor leaves both false.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HighloadDto {

  private boolean data;
  private boolean events;
}
