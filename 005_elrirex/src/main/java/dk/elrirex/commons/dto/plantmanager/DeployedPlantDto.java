/*
 * Pairs a plant name with its deployed version, using Lombok accessors, equality and constructors.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DeployedPlantDto {
  private String plant;
  private String version;
}
