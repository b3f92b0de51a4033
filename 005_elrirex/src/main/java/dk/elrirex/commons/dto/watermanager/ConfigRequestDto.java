/*
 * Request body naming a module, a line and a config identifier.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ConfigRequestDto {
    private Integer moduleId;
    private String line;
    private String configUniqueID;
}
