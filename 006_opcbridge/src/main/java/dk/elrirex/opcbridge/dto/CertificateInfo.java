/*
 * Plain bean of certificate details with every field held as a String. Lombok supplies accessors,
 * equals, hashCode and toString, and each field starts null.
 */
package dk.elrirex.opcbridge.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class CertificateInfo {

  private String version;
  private String subject;
  private String signatureAlgorithm;
  private String validity;
  private String issuer;
  private String serialNumber;
  private String issuerAlternativeNames;
  private String thumbprint;
}
