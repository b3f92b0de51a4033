/*
 * Keeps issue parameters per module id, plus average and buffer times defaulting to 1.5; the list
 * overload builds a ParameterIssue from each request DTO and stores it through the single-entry
 * overload.
 */
package dk.elrirex.commons.modules.parameter;

import dk.elrirex.commons.dto.services.IssueModuleRequestDto;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ParameterIssuesCommon {

    private double averageTime = 1.5;
    private double bufferTime = 1.5;
    /**
     * TreeMap keeps module ids in ascending order, and putting a null id throws.
     */
    private Map<Integer,ParameterIssue> eventParameters = new TreeMap<>(); //<moduleId, values>

    public void addParameters(List<IssueModuleRequestDto> modules) {
        modules.stream()
                .forEach(module -> addParameters(module.getModuleId(), new ParameterIssue(module.getDifferenceLimit(),module.getCriticality())));
    }

    public void addParameters(Integer moduleId, ParameterIssue parameterEvent) {
        this.eventParameters.put(moduleId, parameterEvent);
    }

    public void removeParameters(Integer moduleId) {
        this.eventParameters.remove(moduleId);
    }
}
