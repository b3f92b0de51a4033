/*
 * Lombok data holder pairing a certificate's details with its public key text.
 */
package dk.elrirex.opcbridge.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CertificateDto {
    private CertificateInfo certificateInfo;
    private String publicKey;
}
