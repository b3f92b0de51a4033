/*
 * Server definition that adds a certificate path and a send-to-server flag, compared including
 * inherited fields.
 */
package dk.elrirex.opcbridge.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StarDefinition extends ServerDefinition {
    private String certPath;
    private Boolean allowSendToServer;
}
