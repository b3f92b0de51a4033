// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.nodes;

import com.galbevo.ua.stack.builtintypes.NodeId;

/** A variable node, with its data type. */
public class UaVariable extends UaNode {
	private final NodeId dataTypeId;
	private final UaDataType dataType;

	public UaVariable(NodeId nodeId, NodeId dataTypeId, UaDataType dataType) {
		super(nodeId);
		this.dataTypeId = dataTypeId;
		this.dataType = dataType;
	}

	public NodeId getDataTypeId() {
		return dataTypeId;
	}

	public UaDataType getDataType() {
		return dataType;
	}
}
