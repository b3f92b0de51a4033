/*
 * Callback contract for data-change notifications; implementers receive the subscription, the
 * monitored item and its new value.
 */
package dk.elrirex.opcbridge.subscription;

import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.DataValue;

public interface StarSubscriptionNotificationListener {

	void onDataChange(Subscription subscription, MonitoredDataItem item, DataValue value);
	
}
