/*
 * Holds a certificate and private key as raw bytes, with their subject, issuer, validity window
 * and thumbprint; Lombok's equals compares the array fields by content.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@EqualsAndHashCode
@NoArgsConstructor
@Setter
@Getter
public class KeyPairDto {

  private byte[] certificate;

  private byte[] privateKey;

  private String subjectDN;

  private String issuerDN;

  private Date starts;

  private Date expires;

  private String  thumbprint;

  /**
   * Takes the validity bounds as epoch milliseconds and wraps each in a new Date.
   */
  public KeyPairDto(byte[] certificate, byte[] privateKey, String subjectDN, String issuerDN, long starts, long expires,String  thumbprint) {
    this.certificate = certificate;
    this.privateKey = privateKey;
    this.subjectDN = subjectDN;
    this.issuerDN = issuerDN;
    this.starts = new Date(starts);
    this.expires = new Date(expires);
    this.thumbprint = thumbprint;
  }
}
