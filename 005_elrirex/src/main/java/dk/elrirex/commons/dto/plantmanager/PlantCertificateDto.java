/*
 * Pairs a plant name and URL with its certificate bytes; the generated equals compares the byte
 * array by content, not by reference.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class PlantCertificateDto {
  
  private String plantName;
  private String plantUrl;
  private byte[] certificate;

}
