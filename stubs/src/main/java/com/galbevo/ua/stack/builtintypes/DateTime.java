// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

import java.util.Calendar;
import java.util.TimeZone;

/** A point in time, in milliseconds since 1970. */
public class DateTime {
	private final long timeInMillis;

	public DateTime(long timeInMillis) {
		this.timeInMillis = timeInMillis;
	}

	public long getTimeInMillis() {
		return timeInMillis;
	}

	public Calendar getCalendar(TimeZone zone) {
		Calendar calendar = Calendar.getInstance(zone);
		calendar.setTimeInMillis(timeInMillis);
		return calendar;
	}

	@Override
	public String toString() {
		return java.time.Instant.ofEpochMilli(timeInMillis).toString();
	}
}
