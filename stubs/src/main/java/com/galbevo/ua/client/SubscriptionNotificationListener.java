// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

import com.galbevo.ua.stack.builtintypes.DataValue;

/** Told of each new value of a subscription's monitored items. */
public interface SubscriptionNotificationListener {
	void onDataChange(Subscription subscription, MonitoredDataItem item, DataValue newValue);
}
