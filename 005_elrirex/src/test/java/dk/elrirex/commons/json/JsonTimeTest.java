/*
 * Tests that JsonTime turns a Calendar into ISO-style text carrying its own offset and parses it
 * back, and that Gson can read calendars through CalendarDeserializer.
 */
package dk.elrirex.commons.json;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dk.elrirex.commons.json.deserializers.CalendarDeserializer;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class JsonTimeTest {

	@Test
	void calendarsBecomeTextWithTheirOffsetAndBack() throws Exception {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
		calendar.setTimeInMillis(1_709_283_600_123L); // 2024-03-01T09:00:00.123Z
		JsonTime jsonTime = new JsonTime();

		String text = jsonTime.getJsonTime(calendar);
		// 09:00:00.123Z plus 5:30 gives 14:30 local time, and the offset is written as +0530
		// without a colon.
		assertThat(text).isEqualTo("2024-03-01T14:30:00.123+0530");

		Calendar back = jsonTime.getCalendar(text);
		assertThat(back.getTimeInMillis()).isEqualTo(1_709_283_600_123L);
		// The offset is restored from the text: (5 × 60 + 30) × 60 × 1000 = 19,800,000 ms.
		assertThat(back.getTimeZone().getRawOffset()).isEqualTo((5 * 60 + 30) * 60 * 1000);
		assertThat(back.get(Calendar.HOUR_OF_DAY)).isEqualTo(14);

		// A string of plain digits is read as epoch milliseconds.
		assertThat(jsonTime.getCalendar("1709283600123").getTimeInMillis()).isEqualTo(1_709_283_600_123L);
		assertThatThrownBy(() -> jsonTime.getCalendar("yesterday")).isInstanceOf(ParseException.class);
	}

	@Test
	void gsonReadsCalendarsThroughTheDeserializer() {
		Gson gson = new GsonBuilder().registerTypeAdapter(Calendar.class, new CalendarDeserializer()).create();

		Calendar calendar = gson.fromJson("\"2024-03-01T10:00:00.000-0200\"", Calendar.class);
		// 10:00 at -0200 is 12:00Z, which is 1,709,294,400,000 ms, and the calendar keeps the
		// -0200 zone, so the hour reads 10.
		assertThat(calendar.getTimeInMillis()).isEqualTo(1_709_294_400_000L);
		assertThat(calendar.get(Calendar.HOUR_OF_DAY)).isEqualTo(10);
		// A parse failure is rethrown as a JsonParseException whose message includes the bad
		// input.
		assertThatThrownBy(() -> gson.fromJson("\"tomorrow\"", Calendar.class))
				.isInstanceOf(JsonParseException.class).hasMessageContaining("tomorrow");
	}
}
