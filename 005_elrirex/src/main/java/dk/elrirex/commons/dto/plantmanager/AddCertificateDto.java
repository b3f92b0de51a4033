/*
 * Holds a certificate's raw bytes with its subject, issuer, thumbprint and issue and expiry times,
 * using Lombok accessors and equality.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public class AddCertificateDto {
  /**
   * Lombok's generated equals compares this array by content, not by reference.
   */
  private byte[] certificate;
  private String subjectDistinguishedName;
  private String issuerDistinguishedName;
  private String thumbprint;
  private long issueDate;
  private long expiryDate;

}
