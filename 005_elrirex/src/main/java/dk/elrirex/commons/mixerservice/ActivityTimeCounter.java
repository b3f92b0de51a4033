/*
 * Keeps off-time values keyed by the time they were added and averages only those under 24 hours
 * old, alongside a separately stored on-time. Expired entries are pruned from the oldest end on
 * every add and every average.
 */
package dk.elrirex.commons.mixerservice;

import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityTimeCounter 
{
	protected int TIME_PERIOD_HOURS = 24;

	private Map<ZonedDateTime, Double> offTimeValuesMap = new LinkedHashMap<>();

	private int onTime;

	public ActivityTimeCounter() {}

	public void addOffTimeCalculated(double offTime, ZonedDateTime now) 
	{
		// Re-adding with an existing timestamp replaces the value but keeps the entry's original
		// position in the LinkedHashMap.
		offTimeValuesMap.put(now, offTime);
		removeOutdatedOffValue(now);
	}

	public void setOnTimeCalculated(int onTime) {
		this.onTime = onTime;
	}

	public double getAverageOffTime(ZonedDateTime now) 
	{
		removeOutdatedOffValue(now);

		double total = 0;
		for (Map.Entry<ZonedDateTime, Double> entry : offTimeValuesMap.entrySet()) 
		{
			total = total + entry.getValue();
		}

		int noOfValues = offTimeValuesMap.size();

		// With no values left in the window, the average is 0.0 rather than a division by zero.
		return noOfValues == 0 ? 0.0 : total / noOfValues;
	}

	public int getOnTime() {
		return onTime;
	}

	/**
	 * Pruning only ever looks at the head and stops at the first entry that is still current. It
	 * therefore relies on entries having been added in time order.
	 */
	private void removeOutdatedOffValue(ZonedDateTime now) {
		Iterator<Map.Entry<ZonedDateTime, Double>> iterator = this.offTimeValuesMap.entrySet().iterator();

		if (iterator.hasNext()) {
			Map.Entry<ZonedDateTime, Double> next = iterator.next();

			// A result below 1 means at most 0, so an entry exactly 24 hours old is removed: added
			// at 08:00, it goes when now reaches 08:00 the next day.
			if (next.getKey().plusHours(TIME_PERIOD_HOURS).compareTo(now) < 1) {
				iterator.remove();
				removeOutdatedOffValue(now);
			}
		}
	}
}
