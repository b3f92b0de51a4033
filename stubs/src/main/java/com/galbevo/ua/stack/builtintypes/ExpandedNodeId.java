// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

import org.eclipse.milo.opcua.stack.core.NamespaceTable;

/** A node id that names its namespace by URI. */
public class ExpandedNodeId {
	private final org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId nodeId;

	/** The node id with its namespace index turned into the URI the table gives. */
	public ExpandedNodeId(org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId nodeId, NamespaceTable namespaceTable) {
		this.nodeId = nodeId.absolute(namespaceTable).orElse(nodeId);
	}

	/** Parses the text forms nsu=&lt;uri&gt;;i=123 and ns=&lt;index&gt;;s=name. */
	public static ExpandedNodeId parseExpandedNodeId(String text) {
		return new ExpandedNodeId(org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId.parse(text), new NamespaceTable());
	}

	public String getNamespaceUri() {
		return nodeId.getNamespaceUri();
	}

	public Object getValue() {
		return nodeId.getIdentifier();
	}

	/** The Milo node id this stands for. */
	public org.eclipse.milo.opcua.stack.core.types.builtin.ExpandedNodeId toMilo() {
		return nodeId;
	}

	@Override
	public String toString() {
		return nodeId.toParseableString();
	}
}
