// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.NodeId;

import org.eclipse.milo.opcua.stack.core.NamespaceTable;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;

/** One reference found by browsing. */
public class ReferenceDescription {
	private final org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription reference;
	private final NamespaceTable namespaceTable;

	public ReferenceDescription(org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription reference, NamespaceTable namespaceTable) {
		this.reference = reference;
		this.namespaceTable = namespaceTable;
	}

	public NodeId getReferenceTypeId() {
		return new NodeId(reference.getReferenceTypeId());
	}

	public Boolean getIsForward() {
		return reference.getIsForward();
	}

	public ExpandedNodeId getNodeId() {
		return new ExpandedNodeId(reference.getNodeId(), namespaceTable);
	}

	public NodeClass getNodeClass() {
		return NodeClass.valueOf(reference.getNodeClass().name());
	}

	public ExpandedNodeId getTypeDefinition() {
		return new ExpandedNodeId(reference.getTypeDefinition(), namespaceTable);
	}

	public LocalizedText getDisplayName() {
		return reference.getDisplayName();
	}

	/** The browse name as &lt;namespace index&gt;:&lt;name&gt;. */
	public String getBrowseName() {
		return reference.getBrowseName().toParseableString();
	}
}
