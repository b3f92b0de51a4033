/*
 * T is the type of the parameter value. The item records one parameter's path and type, its old
 * and new value, its old and new name, and its unit.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.modules.parameter.ParameterTypeEnum;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** One changed parameter in a {@link ParameterChangeLog} */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParameterChangeSetItem<T> {
    private String path;
    private ParameterTypeEnum type;
    private T newValue;
    private T oldValue;
    private String newName;
    private String oldName;
    private String unit;
}
