/*
 * Carries a certificate's details, such as subject, issuer, validity and thumbprint, as strings
 * that stay null until set.
 */
package dk.elrirex.opcbridge.dto;

import lombok.Data;

@Data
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
