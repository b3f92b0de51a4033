/*
 * Lombok-generated bean holding a security mode's numeric id, its name and whether it is enabled.
 */
package dk.elrirex.opcbridge.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SecurityModeDefinition {
    private int id;
    private String name;
    private boolean enabled;
}
