/*
 * Request carrying a module id and a cache id; moduleId is a primitive int, so it is 0 when unset.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ParameterChangeLogsCheckRequestDto {

    private int moduleId;
    private String cacheId;
}
