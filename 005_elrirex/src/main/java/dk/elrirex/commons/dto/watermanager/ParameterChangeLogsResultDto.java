/*
 * Result pairing a cache id with a list of parameter change logs; Lombok generates accessors,
 * equals, hashCode and both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.ParameterChangeLog;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ParameterChangeLogsResultDto {
    private String cacheId;
    private List<ParameterChangeLog> changeLogs;
}
