/*
 * Data holder pairing a module's id and name with one parameter change log.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.ParameterChangeLog;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModuleChangeLogDto {
    private Integer moduleId;
    private String moduleName;
    private ParameterChangeLog parameterChangeLog;

    /**
     * Takes a primitive int that is boxed into moduleId, so this constructor never leaves it null,
     * unlike the no-arguments constructor.
     */
    public ModuleChangeLogDto(int moduleId, String moduleName, ParameterChangeLog parameterChangeLog) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.parameterChangeLog = parameterChangeLog;
    }
}
