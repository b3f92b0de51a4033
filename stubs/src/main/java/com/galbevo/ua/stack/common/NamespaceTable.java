// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.common;

import com.galbevo.ua.StatusException;
import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;

import org.eclipse.milo.opcua.stack.core.StatusCodes;
import org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.UShort;

/** The server's namespace URIs by index. */
public class NamespaceTable {
	private final org.eclipse.milo.opcua.stack.core.NamespaceTable table;

	public NamespaceTable(org.eclipse.milo.opcua.stack.core.NamespaceTable table) {
		this.table = table;
	}

	/** @return the index of the URI, -1 when the server has no such namespace. */
	public int getIndex(String namespaceUri) {
		UShort index = table.getIndex(namespaceUri);
		return index == null ? -1 : index.intValue();
	}

	public String[] toArray() {
		return table.toArray();
	}

	public NodeId toNodeId(ExpandedNodeId nodeId) throws StatusException {
		return new NodeId(nodeId.toMilo().toNodeId(table).orElseThrow(() -> new StatusException(new StatusCode(StatusCodes.Bad_NodeIdUnknown))));
	}
}
