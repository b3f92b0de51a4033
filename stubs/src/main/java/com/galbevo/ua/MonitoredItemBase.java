// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua;

import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.MonitoringMode;

/** What a subscription monitors: an attribute of a node. */
public abstract class MonitoredItemBase {
	private final ExpandedNodeId nodeId;
	private final UnsignedInteger attributeId;
	private final MonitoringMode monitoringMode;
	private final double samplingInterval;

	protected MonitoredItemBase(ExpandedNodeId nodeId, UnsignedInteger attributeId, MonitoringMode monitoringMode, double samplingInterval) {
		this.nodeId = nodeId;
		this.attributeId = attributeId;
		this.monitoringMode = monitoringMode;
		this.samplingInterval = samplingInterval;
	}

	public ExpandedNodeId getExpandedNodeId() {
		return nodeId;
	}

	public UnsignedInteger getAttributeId() {
		return attributeId;
	}

	public MonitoringMode getMonitoringMode() {
		return monitoringMode;
	}

	public double getSamplingInterval() {
		return samplingInterval;
	}
}
