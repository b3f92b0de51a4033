// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

import com.galbevo.ua.MonitoredItemBase;
import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.MonitoringMode;

/** Monitors the value of a node attribute. */
public class MonitoredDataItem extends MonitoredItemBase {
	public MonitoredDataItem(ExpandedNodeId nodeId, UnsignedInteger attributeId, MonitoringMode monitoringMode, double samplingInterval) {
		super(nodeId, attributeId, monitoringMode, samplingInterval);
	}
}
