// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.uint;

import com.galbevo.ua.MonitoredItemBase;
import com.galbevo.ua.ServiceException;
import com.galbevo.ua.StatusException;
import com.galbevo.ua.stack.builtintypes.DataValue;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.milo.opcua.sdk.client.api.subscriptions.UaMonitoredItem;
import org.eclipse.milo.opcua.sdk.client.api.subscriptions.UaSubscription;
import org.eclipse.milo.opcua.stack.core.types.builtin.QualifiedName;
import org.eclipse.milo.opcua.stack.core.types.enumerated.TimestampsToReturn;
import org.eclipse.milo.opcua.stack.core.types.structured.MonitoredItemCreateRequest;
import org.eclipse.milo.opcua.stack.core.types.structured.MonitoringParameters;
import org.eclipse.milo.opcua.stack.core.types.structured.ReadValueId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A subscription and its monitored items. It lives on the server while the client is connected; the client
 * creates it again, with its items, after each (re)connect that lost it.
 */
public class Subscription {
	private static final Logger log = LoggerFactory.getLogger(Subscription.class);
	private final double publishingInterval;
	private final List<SubscriptionNotificationListener> listeners = new CopyOnWriteArrayList<>();
	private final Map<MonitoredItemBase, UaMonitoredItem> items = Collections.synchronizedMap(new LinkedHashMap<>());
	private UaClient client;
	private volatile UaSubscription subscription;

	public Subscription(double publishingInterval) {
		this.publishingInterval = publishingInterval;
	}

	public double getPublishingInterval() {
		return publishingInterval;
	}

	public void addNotificationListener(SubscriptionNotificationListener listener) {
		listeners.add(listener);
	}

	public void addItem(MonitoredDataItem item) throws ServiceException, StatusException {
		items.put(item, null);
		if (subscription != null) {
			try {
				monitor(item);
			} catch (ServiceException | StatusException e) {
				items.remove(item);
				throw e;
			}
		}
	}

	public void removeItem(MonitoredItemBase item) throws ServiceException, StatusException {
		UaMonitoredItem monitored = items.remove(item);
		if (monitored != null && subscription != null && client.isConnected()) {
			org.eclipse.milo.opcua.stack.core.types.builtin.StatusCode status = client.get(subscription.deleteMonitoredItems(List.of(monitored))).get(0);
			if (status.isBad()) {
				throw new StatusException(new StatusCode(status.getValue()));
			}
		}
	}

	void setClient(UaClient client) {
		this.client = client;
	}

	/** Forgets the server's subscription, when it is the one given or the given one is null. */
	void lost(UaSubscription s) {
		if (s == null || s == subscription) {
			subscription = null;
		}
	}

	/** Creates the subscription and its items on the server, unless there already. */
	synchronized void create() throws ServiceException {
		if (subscription != null) {
			return;
		}
		subscription = client.get(client.milo().getSubscriptionManager().createSubscription(publishingInterval));
		for (MonitoredItemBase item : new ArrayList<>(items.keySet())) {
			try {
				monitor((MonitoredDataItem) item);
			} catch (StatusException e) {
				log.debug("Monitored item {} not created again: {}", item.getExpandedNodeId(), e.getMessage());
			}
		}
	}

	void delete() throws ServiceException {
		UaSubscription s = subscription;
		subscription = null;
		if (s != null && client.isConnected()) {
			client.get(client.milo().getSubscriptionManager().deleteSubscription(s.getSubscriptionId()));
		}
	}

	private void monitor(MonitoredDataItem item) throws ServiceException, StatusException {
		NodeId nodeId = client.getNamespaceTable().toNodeId(item.getExpandedNodeId());
		ReadValueId readValueId = new ReadValueId(nodeId.toMilo(), uint(item.getAttributeId().getValue()), null, QualifiedName.NULL_VALUE);
		MonitoringParameters parameters = new MonitoringParameters(subscription.nextClientHandle(), item.getSamplingInterval(), null, uint(10), true);
		MonitoredItemCreateRequest request = new MonitoredItemCreateRequest(readValueId,
				org.eclipse.milo.opcua.stack.core.types.enumerated.MonitoringMode.valueOf(item.getMonitoringMode().name()), parameters);
		UaMonitoredItem monitored = client.get(subscription.createMonitoredItems(TimestampsToReturn.Both, List.of(request),
				(m, i) -> m.setValueConsumer((mi, value) -> listeners.forEach(l -> l.onDataChange(this, item, new DataValue(value)))))).get(0);
		if (monitored.getStatusCode().isBad()) {
			throw new StatusException(new StatusCode(monitored.getStatusCode().getValue()));
		}
		items.put(item, monitored);
	}
}
