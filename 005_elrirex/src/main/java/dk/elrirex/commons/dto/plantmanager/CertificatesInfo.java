/*
 * Collects CertificateInfo entries in a HashMap keyed by thumbprint.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CertificatesInfo {

  Map<String, CertificateInfo> certificates = new HashMap<>();

  /**
   * A second call with the same thumbprint replaces the earlier entry.
   */
  public void addCertificate(String thumbprint, CertificateInfo certificateInfo) {
    certificates.put(thumbprint, certificateInfo);
  }
}
