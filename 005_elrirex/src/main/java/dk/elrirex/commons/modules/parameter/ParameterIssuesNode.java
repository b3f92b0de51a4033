/*
 * Keeps issue parameters per node location in a HashMap, with average and buffer times defaulting
 * to 1; addIssueNodes turns each IssueNodeDto into a ParameterIssue through addIssueNode.
 */
package dk.elrirex.commons.modules.parameter;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.services.IssueNodeDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ParameterIssuesNode {

    private double averageTime = 1;
    private double bufferTime = 1;
    private Map<LocationSpec, ParameterIssue> parameterNodes = new HashMap<>();

    public void addIssueNodes(List<IssueNodeDto> nodes) {
        nodes.stream()
                .forEach(node -> addIssueNode(node.getLocation(),node.getDifferenceLimit(),node.getCriticality()));
    }

    /**
     * A location already present is replaced, so entries depend on LocationSpec equality and
     * hashing.
     */
    public void addIssueNode(LocationSpec location, double limit, double criticality) {
        this.parameterNodes.put(location, new ParameterIssue(limit,criticality));
    }

    public void removeIssueNode(LocationSpec location) {
        this.parameterNodes.remove(location);

    }
}
