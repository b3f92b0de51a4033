/*
 * Data holder for a module id and a checksum string.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModuleMainDto {
    private String checksum;
    private Integer moduleId;
}
