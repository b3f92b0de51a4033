// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.nodes;

import com.galbevo.ua.stack.builtintypes.NodeId;

/** A node of a server's address space. */
public class UaNode {
	private final NodeId nodeId;

	public UaNode(NodeId nodeId) {
		this.nodeId = nodeId;
	}

	public NodeId getNodeId() {
		return nodeId;
	}
}
