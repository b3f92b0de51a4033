/*
 * Carries a pair of endpoint strings, old and new, as a mutable Lombok bean.
 */
package dk.elrirex.commons.dto.notificationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ChangeEndpointDto {
    private String oldEndpoint;
    private String newEndpoint;
}
