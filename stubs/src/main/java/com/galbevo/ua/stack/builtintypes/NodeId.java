// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

/** A node id within one server: namespace index and identifier. */
public class NodeId {
	private final org.eclipse.milo.opcua.stack.core.types.builtin.NodeId nodeId;

	public NodeId(org.eclipse.milo.opcua.stack.core.types.builtin.NodeId nodeId) {
		this.nodeId = nodeId;
	}

	public int getNamespaceIndex() {
		return nodeId.getNamespaceIndex().intValue();
	}

	public Object getValue() {
		return nodeId.getIdentifier();
	}

	/** The Milo node id this stands for. */
	public org.eclipse.milo.opcua.stack.core.types.builtin.NodeId toMilo() {
		return nodeId;
	}

	@Override
	public String toString() {
		return nodeId.toParseableString();
	}
}
