/*
 * Extends ParameterIssue with a module id and name, and equality and toString also cover inherited
 * fields.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.modules.parameter.ParameterIssue;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A DataTransfer entity created from the ParameterIssue
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class IssueModuleDto extends ParameterIssue {
    private Integer moduleId;
    private String moduleName;

    public IssueModuleDto(Integer id, String type, ParameterIssue parameters) {
        // Copies only the difference limit and criticality as doubles, and a null source or value
        // throws NullPointerException.
        super(parameters.getDifferenceLimit().doubleValue(), parameters.getCriticality().doubleValue());
        setModuleId(id);
        setModuleName(type);
    }
}
