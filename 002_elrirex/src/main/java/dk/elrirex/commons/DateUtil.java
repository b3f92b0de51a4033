package dk.elrirex.commons;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Contains helper-methods, to work with DateTime's.
 */
public class DateUtil {

	/**
	 * Constructor made private, as this class should only contain statics.
	 */
	private DateUtil() {
	}

	/**
	 * Gets the start datetime inside the same hour, determined in SystemConfig.getTimeZoneId() timezone.
	 * @param time
	 * @return start of hour ZonedDateTime of the input.
	 */
	public static ZonedDateTime startOfHour(ZonedDateTime time) {
		// Every method here returns null for a null input instead of throwing.
		if (time == null) {
			return null;
		}
		// Truncating in the configured zone matters for offsets that are not whole hours: 07:15
		// UTC is 12:45 at +05:30, so the hour starts at 06:30 UTC, not 07:00.
		return time.withZoneSameInstant(SystemConfig.getTimeZoneId()).truncatedTo(ChronoUnit.HOURS)
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * This method returns the the final moment of the hour, in which the datetime is in, the hour is determined in SystemConfig.getTimeZoneId() timezone.
	 * Example: input: 2015-04-20 12:03:45, return 2015-04-20 12:59:59.
	 * @param time
	 * @return final moment of the hour.
	 */
	public static ZonedDateTime endOfHour(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// The start is truncated, so the result ends in :59:59 with zero nanoseconds.
		return startOfHour(time).plusHours(1).minusSeconds(1);
	}

	/**
	 * This method returns the datetime with midnight as time in the given datetimes timezone. The datetime is timezoned based on SystemConfig.getTimeZoneId().
	 * @param time
	 * @return midnight ZonedDateTime of the input.
	 */
	public static ZonedDateTime startOfDay(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// The date comes from the input's own zone, not the configured one. With a configured zone
		// of +01:00, 23:30 UTC on the 1st gives midnight of the 1st, although it is already the
		// 2nd there.
		return time.toLocalDate().atStartOfDay(SystemConfig.getTimeZoneId()).withZoneSameInstant(time.getZone());
	}

	/**
	 * This method returns the final moment of the day, in which the dateTime is in. The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-04-20 12:03:45 returns 2015-04-20 23:59:59.
	 * @param time
	 * @return final moment of the day.
	 */
	public static ZonedDateTime endOfDay(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// Taking the start of the next day copes with 23- and 25-hour days better than adding a
		// fixed 24 hours would.
		ZonedDateTime timePlus1d = time.plusDays(1);
		return startOfDay(timePlus1d).minusSeconds(1);
	}

	/**
	 * This method returns the start of the week, in which the time is in. The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-11-09 00:00:00.000
	 * @param time
	 * @return First moment of the week.
	 */
	public static ZonedDateTime startOfWeek(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// Monday is 1 and Sunday is 7, so this goes back 0 to 6 days and weeks start on Monday.
		// Thursday 2015-11-12 (4) goes back 3 days to 2015-11-09.
		return time.toLocalDate().atStartOfDay(SystemConfig.getTimeZoneId()).minusDays(time.getDayOfWeek().getValue() - 1)
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * This method returns the last moment of the week, in which the time is in. The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-11-15 23:59:59. 
	 * @param time
	 * @return last moment of the week.
	 */
	public static ZonedDateTime endOfWeek(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// Days are added in the configured zone, so the week still ends at local 23:59:59 across a
		// daylight-saving change.
		return startOfWeek(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusDays(7).minusSeconds(1)
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * This method returns the first moment of the month, in which the time is in. The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-11-01 00:00:00.000
	 * @param time
	 * @return first moment of the month.
	 */
	public static ZonedDateTime startOfMonth(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		return time.toLocalDate().withDayOfMonth(1).atStartOfDay(SystemConfig.getTimeZoneId())
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * This method returns the last moment of the month, in which the time is in. The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-11-30 23:59:59.
	 * @param time
	 * @return last moment of the month.
	 */
	public static ZonedDateTime endOfMonth(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		return startOfMonth(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(1).minusSeconds(1)
				.withZoneSameInstant(time.getZone());
	}
	
	/**
	 * This method returns the first moment of the quarter (three months), in which the time is in. 
	 * The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-10-01 00:00:00.000
	 * @param time
	 * @return first moment of the quarter.
	 */
	public static ZonedDateTime startOfQuarter(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		// Months before the quarter: November (11) gives floor(10/3) * 3 = 9, and January plus 9
		// months is October.
		int m = ((int) Math.floor((double) (time.getMonthValue() - 1) / 3.0)) * 3;
		return startOfYear(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(m)
				.withZoneSameInstant(time.getZone());
	}
	
	/**
	 * This method returns the last moment of the quarter (three months), in which the time is in. 
	 * The given dateTime is assumed to be in SystemConfig.getTimeZoneId() & not converted.
	 * Example: 2015-11-12 12:03:45 will return 2015-12-31 23:59:59.
	 * @param time
	 * @return last moment of the quarter.
	 */
	public static ZonedDateTime endOfQuarter(ZonedDateTime time) {
		if (time == null) {
			return null;
		}
		return startOfQuarter(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(3).minusSeconds(1)
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * Gets the first datetime of the year this datetime is located in
	 */
	public static ZonedDateTime startOfYear(ZonedDateTime time) {
		return startOfYear(time, 0);
	}

	/**
	 * Gets the start year plus x amount of years.
	 * @param plusYears - Amount of years to get start of, after the found year.
	 * @return ZonedDateTime for the start of the x amout of years after the start of the year of the input.
	 */
	public static ZonedDateTime startOfYear(ZonedDateTime time, int plusYears) {
		if (time == null) {
			return null;
		}
		// plusYears may be negative. Since the day of year is set to 1 afterwards, a leap day that
		// shifts does not matter.
		return time.toLocalDate().atStartOfDay(SystemConfig.getTimeZoneId()).plusYears(plusYears).withDayOfYear(1)
				.withZoneSameInstant(time.getZone());
	}

	/**
	 * Gets the final datetime of the year this datetime is located in.
	 */
	public static ZonedDateTime endOfYear(ZonedDateTime time) {
		return endOfYear(time, 0);
	}

	/**
	 * Gets the final datetime of the year plus x years this datetime is located in.
	 * @param plusYears - Amount fo years to get end of, after the found year.
	 * @return ZonedDateTime for the end of the x years, after the year which the input ZonedDateTime is located.
	 */
	public static ZonedDateTime endOfYear(ZonedDateTime time, int plusYears) {
		if (time == null) {
			return null;
		}
		// The end is one second before the start of the following year.
		return startOfYear(time, plusYears + 1).minusSeconds(1);
	}

	/**
	 * Parses a string to a ZonedDateTime with ISO_DATE_TIME. Does an translation from the given ZoneId given by toString, to "UTC".
	 * @param time ISO-format string e.g. '2017-01-01T12:00:00.00Z'
	 * @return ZonedDateTime
	 */
	public static ZonedDateTime parseISODateTime(String time) {
		if (time == null)
			return null;
		// The text must carry an offset or zone id, or DateTimeParseException is thrown. The
		// result is always in UTC.
		return ZonedDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(ZoneId.of("UTC"));
	}

}
