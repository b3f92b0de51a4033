package dk.elrirex.commons;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

/**
 * Boundaries are computed in SystemConfig's zone and converted back to the input's zone. A null
 * input always returns null.
 */
public class DateUtil {

    private DateUtil() {}

    /**
     *
     * @param time
     * The date being tuncated
     * @return
     * Time that is start of current hour ignoring minute, seconds and miliseconds
     */
    public static ZonedDateTime startOfHour(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // Truncation happens in the system zone, so an input in a zone with a half-hour offset
        // still gets the system zone's hour boundary.
        return time.withZoneSameInstant(SystemConfig.getTimeZoneId()).truncatedTo(ChronoUnit.HOURS).withZoneSameInstant(time.getZone());
    }

    /**
     *
     * @param time
     * The date being tuncated
     * @return
     * Time that is end of current hour ignoring seconds and miliseconds
     */
    public static ZonedDateTime endOfHour(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // The end is the last whole second, for example 10:00 becomes 10:59:59.
        return startOfHour(time).plusHours(1).minusSeconds(1);
    }

    /**
     * Calculates the truncated date start of time
     * @param time to Truncate
     * @return
     * Time that is start of current day at defined timezone.
     */
    
    public static ZonedDateTime startOfDay(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // The day is taken in the system zone. For example, 23:30 UTC with a UTC+1 system zone is
        // 00:30 local the next day, so the start is 23:00 UTC.
        return time.withZoneSameInstant(SystemConfig.getTimeZoneId()).toLocalDate().atStartOfDay(SystemConfig.getTimeZoneId()).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the end of day datetime
     * @param time
     * @return
     */
    public static ZonedDateTime endOfDay(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // A day is added before truncating, and then one second is subtracted from the next day's
        // start.
        ZonedDateTime timePlus1d = time.plusDays(1);
        return startOfDay(timePlus1d).minusSeconds(1);
    }

    /**
     * Calculates the start of a week. The week starts on monday
     * @param time
     * @return
     */
    public static ZonedDateTime startOfWeek(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // Unlike startOfDay, this takes the date in the input's own zone before applying the
        // system zone, so near midnight the two can pick different days. startOfMonth and
        // startOfYear do the same.
        return time.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(SystemConfig.getTimeZoneId()).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the end of a week. The week starts on monday
     * @param time
     * @return
     */
    public static ZonedDateTime endOfWeek(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // Seven days are added in the system zone, so a daylight-saving change still ends the week
        // at local midnight.
        return startOfWeek(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusDays(7).minusSeconds(1).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the Truncated at start of month
     * @param time
     * @return
     */
    
    
    public static ZonedDateTime startOfMonth(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        return time.toLocalDate().withDayOfMonth(1).atStartOfDay(SystemConfig.getTimeZoneId()).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the ending time of month.
     * @param time
     * @return
     */
    public static ZonedDateTime endOfMonth(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        return startOfMonth(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(1).minusSeconds(1).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the starting time of a quarter. Quarters of the year are Q1 Jan - Mar Q2 Apr - Jun Q3 Jul - Sep Q4 Oct - Dec
     * @param time
     * @return
     */
    public static ZonedDateTime startOfQuarter(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        // Integer division already floors. For example, May (5) gives (4 / 3) × 3 = 3 months after
        // January, which is April; December gives 9, which is October.
        int m = (int) Math.floor((time.getMonthValue() - 1) / 3) * 3;
        return startOfYear(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(m).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the end time of the current quarter.Quarters of the year are Q1 Jan - Mar Q2 Apr - Jun Q3 Jul - Sep Q4 Oct - Dec
     * @param time
     * @return
     */
    public static ZonedDateTime endOfQuarter(ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        return startOfQuarter(time).withZoneSameInstant(SystemConfig.getTimeZoneId()).plusMonths(3).minusSeconds(1).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the starting time of the current year.
     * @param time
     * @return
     */
    public static ZonedDateTime startOfYear(ZonedDateTime time) {
        return startOfYear(time, 0);
    }

    /**
     * Calculates the start from given startTime and plusYears offset. With 0 as the default used for {@link startOfYear(ZonedDateTime time)}.
     * @param time
     * @param plusYears
     * @return
     */
    public static ZonedDateTime startOfYear(ZonedDateTime time, int plusYears) {
        if (time == null) {
            return null;
        }
        // plusYears is applied before withDayOfYear(1), so any date in the year lands on 1 January
        // at local midnight.
        return time.toLocalDate().atStartOfDay(SystemConfig.getTimeZoneId()).plusYears(plusYears).withDayOfYear(1).withZoneSameInstant(time.getZone());
    }

    /**
     * Calculates the ending time of the current year.
     * @param time
     * @return
     */
    public static ZonedDateTime endOfYear(ZonedDateTime time) {
        return endOfYear(time, 0);
    }

    /**
     * Calculates the end of the current year added a number of years offset. With 0 as default for {@link endOfYear(ZonedDateTime time)}.
     * @param time
     * @param plusYears
     * @return
     */
    public static ZonedDateTime endOfYear(ZonedDateTime time, int plusYears) {
        if (time == null) {
            return null;
        }
        // The year ends one second before the start of the following year.
        return startOfYear(time, plusYears + 1).minusSeconds(1);
    }

    public static ZonedDateTime parseISODateTime(String time){
        if(time==null){
            return null;
        }
        // The input may carry an offset or a zone id, and the result is always in UTC. Malformed
        // text throws DateTimeParseException.
        return ZonedDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(ZoneId.of("UTC"));
    }

}
