/*
 * Lombok pair of an element name and its mode, both plain strings.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ModeElementDto {
    private String name;
    private String mode;
}
