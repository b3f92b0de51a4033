/*
 * Set of issue nodes sharing average and buffer times, built empty, from a given node set, or from
 * a ParameterIssuesNode. A HashSet holds the nodes, so nodes that are equal in location and
 * inherited fields are kept once.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.parameter.ParameterIssuesNode;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class IssuesConfigNodesDto {
	private Double averageTime;	
	private Double bufferTime;
	private Set<IssueNodeDto> nodes = new HashSet<IssueNodeDto>();
	public IssuesConfigNodesDto(Set<IssueNodeDto> nodes) {
		setNodes(nodes);
	}
	/**
	 * Adds to whichever set is held, including one passed to the constructor.
	 */
	public void addNode(LocationSpec location, double criticality, double limit) {
		nodes.add(new IssueNodeDto(location, criticality, limit));
	}
	public IssuesConfigNodesDto(ParameterIssuesNode findIssuesNodes) {
		super();
		// Each map entry becomes one node: the key is its location, and the value gives
		// criticality and difference limit.
		this.nodes = findIssuesNodes.getParameterNodes().entrySet().stream()
		.map(mapper -> new IssueNodeDto(mapper.getKey(), mapper.getValue().getCriticality(), mapper.getValue().getDifferenceLimit())).collect(Collectors.toSet());
		this.averageTime = findIssuesNodes.getAverageTime();
		this.bufferTime = findIssuesNodes.getBufferTime();
	}
}
