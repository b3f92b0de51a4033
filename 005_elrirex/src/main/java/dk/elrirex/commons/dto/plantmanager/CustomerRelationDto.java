/*
 * Pairs a customer name with its list of PlantCertificateDto entries, with Lombok accessors and
 * equality.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class CustomerRelationDto {
  private String customerName;
  /**
   * Not initialised here, so it is null until set.
   */
  private List<PlantCertificateDto> plantCertificates;

}
