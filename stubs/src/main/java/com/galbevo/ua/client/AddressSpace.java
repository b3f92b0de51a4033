// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.uint;

import com.galbevo.ua.ServiceException;
import com.galbevo.ua.nodes.UaDataType;
import com.galbevo.ua.nodes.UaNode;
import com.galbevo.ua.nodes.UaVariable;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.core.ReferenceDescription;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.stack.core.AttributeId;
import org.eclipse.milo.opcua.stack.core.BuiltinDataType;
import org.eclipse.milo.opcua.stack.core.Identifiers;
import org.eclipse.milo.opcua.stack.core.types.builtin.DataValue;
import org.eclipse.milo.opcua.stack.core.types.builtin.QualifiedName;
import org.eclipse.milo.opcua.stack.core.types.enumerated.BrowseDirection;
import org.eclipse.milo.opcua.stack.core.types.enumerated.BrowseResultMask;
import org.eclipse.milo.opcua.stack.core.types.enumerated.NodeClass;
import org.eclipse.milo.opcua.stack.core.types.enumerated.TimestampsToReturn;
import org.eclipse.milo.opcua.stack.core.types.structured.BrowseDescription;
import org.eclipse.milo.opcua.stack.core.types.structured.BrowseResult;
import org.eclipse.milo.opcua.stack.core.types.structured.ReadValueId;

/** The server's nodes, as the client sees them. */
public class AddressSpace {
	private final UaClient client;

	AddressSpace(UaClient client) {
		this.client = client;
	}

	/** @return the node's forward hierarchical references. */
	public List<ReferenceDescription> browse(NodeId nodeId) throws ServiceException {
		OpcUaClient c = client.milo();
		return browse(c, nodeId.toMilo(), BrowseDirection.Forward, Identifiers.HierarchicalReferences).stream()
				.map(r -> new ReferenceDescription(r, c.getNamespaceTable())).toList();
	}

	public UaNode getNode(NodeId nodeId) throws ServiceException, AddressSpaceException {
		List<ReadValueId> ids = List.of(readValueId(nodeId, AttributeId.NodeClass), readValueId(nodeId, AttributeId.DataType));
		DataValue[] values = client.get(client.milo().read(0, TimestampsToReturn.Neither, ids)).getResults();
		if (values[0].getStatusCode().isBad()) {
			throw new AddressSpaceException(nodeId + ": " + new StatusCode(values[0].getStatusCode().getValue()).getDescription());
		}
		if (!Integer.valueOf(NodeClass.Variable.getValue()).equals(values[0].getValue().getValue())) {
			return new UaNode(nodeId);
		}
		NodeId dataTypeId = new NodeId((org.eclipse.milo.opcua.stack.core.types.builtin.NodeId) values[1].getValue().getValue());
		return new UaVariable(nodeId, dataTypeId, getType(dataTypeId));
	}

	/** @return the data type, with the built-in type found up its supertypes. */
	public UaDataType getType(NodeId dataTypeId) throws ServiceException, AddressSpaceException {
		OpcUaClient c = client.milo();
		org.eclipse.milo.opcua.stack.core.types.builtin.NodeId id = dataTypeId.toMilo();
		while (!BuiltinDataType.isBuiltin(id)) {
			var supertypes = browse(c, id, BrowseDirection.Inverse, Identifiers.HasSubtype);
			if (supertypes.isEmpty() || supertypes.get(0).getNodeId().toNodeId(c.getNamespaceTable()).isEmpty()) {
				throw new AddressSpaceException("No built-in type for data type " + dataTypeId);
			}
			id = supertypes.get(0).getNodeId().toNodeId(c.getNamespaceTable()).get();
		}
		return new UaDataType(dataTypeId, BuiltinDataType.fromNodeId(id));
	}

	private List<org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription> browse(OpcUaClient c,
			org.eclipse.milo.opcua.stack.core.types.builtin.NodeId nodeId, BrowseDirection direction,
			org.eclipse.milo.opcua.stack.core.types.builtin.NodeId referenceTypeId) throws ServiceException {
		BrowseResult result = client.get(c.browse(new BrowseDescription(nodeId, direction, referenceTypeId, true, uint(0), uint(BrowseResultMask.All.getValue()))));
		List<org.eclipse.milo.opcua.stack.core.types.structured.ReferenceDescription> references = new ArrayList<>();
		while (true) {
			if (result.getStatusCode().isBad()) {
				StatusCode status = new StatusCode(result.getStatusCode().getValue());
				throw new ServiceException(status.getDescription(), status);
			}
			if (result.getReferences() != null) {
				references.addAll(List.of(result.getReferences()));
			}
			if (result.getContinuationPoint() == null || result.getContinuationPoint().isNull()) {
				return references;
			}
			result = client.get(c.browseNext(false, result.getContinuationPoint()));
		}
	}

	private static ReadValueId readValueId(NodeId nodeId, AttributeId attributeId) {
		return new ReadValueId(nodeId.toMilo(), attributeId.uid(), null, QualifiedName.NULL_VALUE);
	}
}
