/*
 * Tests DateUtil's period helpers, which take a time and return the start or end of its hour, day,
 * week, month, quarter or year. Each test sets the plant time zone through a system property, and
 * clearZone removes it after every test so the next test starts without it. The checks show that
 * boundaries are cut in the plant zone, that period ends fall on the last whole second, that days
 * with a clock change keep their real offsets, and that ISO parsing yields UTC.
 */
package dk.elrirex.commons;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DateUtilTest {

	private static final ZoneId CPH = ZoneId.of("Europe/Copenhagen");

	@AfterEach
	void clearZone() {
		System.clearProperty("VIOLA_TIME_ZONE");
	}


	@Test
	void periodsStartAndEndInThePlantZone() {
		// The helpers pick the zone up when they are called, as the later switch to another zone
		// within one test shows, so it must be set before the first call.
		System.setProperty("VIOLA_TIME_ZONE", "Europe/Copenhagen");
		ZonedDateTime t = ZonedDateTime.of(2015, 11, 12, 12, 3, 45, 0, CPH);

		assertThat(DateUtil.startOfHour(t)).isEqualTo(ZonedDateTime.of(2015, 11, 12, 12, 0, 0, 0, CPH));
		// The hour 12:03:45 gives 12:00:00 and 12:59:59, with zero nanoseconds at both ends.
		assertThat(DateUtil.endOfHour(t)).isEqualTo(ZonedDateTime.of(2015, 11, 12, 12, 59, 59, 0, CPH));
		// Weeks start on Monday: a Thursday gives the Monday three days earlier and the Sunday
		// three days later.
		assertThat(DateUtil.startOfWeek(t)).isEqualTo(ZonedDateTime.of(2015, 11, 9, 0, 0, 0, 0, CPH));
		assertThat(DateUtil.endOfWeek(t)).isEqualTo(ZonedDateTime.of(2015, 11, 15, 23, 59, 59, 0, CPH));
		assertThat(DateUtil.startOfMonth(t)).isEqualTo(ZonedDateTime.of(2015, 11, 1, 0, 0, 0, 0, CPH));
		// In a leap-year February the month ends on the 29th.
		assertThat(DateUtil.endOfMonth(ZonedDateTime.of(2024, 2, 10, 8, 0, 0, 0, CPH)))
				.isEqualTo(ZonedDateTime.of(2024, 2, 29, 23, 59, 59, 0, CPH));
		// the quarter starts in summer time (+02:00) and ends in winter time (+01:00)
		assertThat(DateUtil.startOfQuarter(t).toOffsetDateTime().toString()).isEqualTo("2015-10-01T00:00+02:00");
		assertThat(DateUtil.endOfQuarter(t).toOffsetDateTime().toString()).isEqualTo("2015-12-31T23:59:59+01:00");
		// With a second argument of 1 the result moves one year forward, to the first midnight of
		// the following year.
		assertThat(DateUtil.startOfYear(t, 1)).isEqualTo(ZonedDateTime.of(2016, 1, 1, 0, 0, 0, 0, CPH));
		assertThat(DateUtil.endOfYear(t)).isEqualTo(ZonedDateTime.of(2015, 12, 31, 23, 59, 59, 0, CPH));
		// A null time yields null instead of throwing.
		assertThat(DateUtil.startOfDay(null)).isNull();
	}

	@Test
	void daysWithAClockChangeAndHoursOfAnotherZone() {
		System.setProperty("VIOLA_TIME_ZONE", "Europe/Copenhagen");
		ZonedDateTime springForward = ZonedDateTime.of(2024, 3, 31, 10, 15, 0, 0, CPH);
		// The spring-forward day starts at +01:00 and ends at +02:00, so it is only 23 hours long.
		assertThat(DateUtil.startOfDay(springForward).toOffsetDateTime().toString()).isEqualTo("2024-03-31T00:00+01:00");
		assertThat(DateUtil.endOfDay(springForward).toOffsetDateTime().toString()).isEqualTo("2024-03-31T23:59:59+02:00");
		// a month given in UTC ends at the plant's last midnight of the month, in summer time
		assertThat(DateUtil.endOfMonth(ZonedDateTime.parse("2024-03-15T12:00:00Z"))).isEqualTo(ZonedDateTime.parse("2024-03-31T21:59:59Z"));

		// a plant on a half-hour offset: the hour is cut in the plant zone, the answer given in the input's zone
		System.setProperty("VIOLA_TIME_ZONE", "Asia/Kolkata");
		ZonedDateTime utc = ZonedDateTime.parse("2024-05-10T10:15:00Z");
		// Kolkata is UTC+05:30, so 10:15Z is 15:45 local time; cutting that to 15:00 local time
		// gives 09:30Z.
		assertThat(DateUtil.startOfHour(utc)).isEqualTo(ZonedDateTime.parse("2024-05-10T09:30:00Z"));
	}

	@Test
	void parsesIsoDateTimesToUtc() {
		// The offset is converted away, so noon at +01:00 becomes 11:00 UTC.
		assertThat(DateUtil.parseISODateTime("2017-01-01T12:00:00+01:00"))
				.isEqualTo(ZonedDateTime.of(2017, 1, 1, 11, 0, 0, 0, ZoneId.of("UTC")));
		// A Z time with fractional seconds also parses and keeps hour 12.
		assertThat(DateUtil.parseISODateTime("2017-07-01T12:00:00.00Z").getHour()).isEqualTo(12);
		// Parsing null gives null.
		assertThat(DateUtil.parseISODateTime(null)).isNull();
	}
}
