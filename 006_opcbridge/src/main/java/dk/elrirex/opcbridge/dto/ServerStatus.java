/*
 * Carries a server's status text, an ok flag and certificate details. The three-argument
 * constructor unboxes ok into a primitive, so passing null there throws NullPointerException.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.Data;

@Data
@SuppressFBWarnings({"EI_EXPOSE_REP", "EI_EXPOSE_REP2"})
public class ServerStatus {
    public ServerStatus(String status, Boolean ok, CertificateDto certificateInfo) {
        this.status = status;
        this.ok = ok;
        this.certificateInfo = certificateInfo;
    }

    public ServerStatus() {
    }
    private boolean ok;
    private String status;
    private CertificateDto certificateInfo;
}
