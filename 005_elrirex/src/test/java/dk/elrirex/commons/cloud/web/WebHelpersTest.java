/*
 * Checks the web DTO helpers. It covers event summaries and their sort orders, conversion of
 * sensor data to percent, DTOs built from query rows and media bytes, and HttpResponse bodies
 * serialised with Gson. The response test installs a mocked JAX-RS RuntimeDelegate, because
 * Response building goes through it. An after-each hook removes the mock again, so it does not
 * leak into other tests.
 */
package dk.elrirex.commons.cloud.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.MediaMeta;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.ext.RuntimeDelegate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class WebHelpersTest {

	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");

	@AfterEach
	void clearRuntime() {
		// Without this reset, the mocked delegate would stay global and serve every later Response
		// built in the same JVM.
		RuntimeDelegate.setInstance(null);
	}

	/**
	 * Each event's time is T plus the given minutes. Only id "a" gets an action, so a test can
	 * find that event by its action.
	 */
	private static Event event(String id, int criticality, int minutes, String title) {
		Event event = new Event(T.plusMinutes(minutes), "Breakage", new LocationSpec("BIOLOGY", "LINE 1", "NH4", ""));
		event.setUniqueId(id);
		event.setCriticality(criticality);
		event.setTranslatableTitle(title);
		event.setAction(id.equals("a") ? "Finished" : null);
		return event;
	}

	@Test
	void eventSummariesCarryThePlantAndSortByTimeCriticalityAndTitle() {
		EventsSummaryDto summary = new EventsSummaryDto(
				List.of(event("a", 50, 30, "Beta"), event("b", 90, 0, "Alpha"), event("c", 10, 60, "Gamma")), "Plant A");

		// The summary list is copied into an ArrayList because the sort calls below change the
		// list in place.
		List<EventSummaryDto> events = new ArrayList<>(summary.getEventsSummaryDto());
		EventSummaryDto first = events.get(0);
		assertThat(first.getPlant()).isEqualTo("Plant A");
		assertThat(first.getAction()).isEqualTo("Finished");
		// The time string is the zoned time's own text, including the zone id.
		assertThat(first.getTimeString()).isEqualTo("2024-03-01T10:30:00+01:00[Europe/Copenhagen]");

		events.sort(EventSummaryDtoSorter.TIME);
		// By time: b at +0, a at +30 and c at +60 minutes.
		assertThat(events).extracting(EventSummaryDto::getUniqueId).containsExactly("b", "a", "c");
		events.sort(EventSummaryDtoSorter.CRITICALITY);
		// By criticality, ascending: c at 10, a at 50 and b at 90.
		assertThat(events).extracting(EventSummaryDto::getUniqueId).containsExactly("c", "a", "b");
		// decending wraps the given comparator to reverse its order.
		events.sort(EventSummaryDtoSorter.TITLE.decending(EventSummaryDtoSorter.TITLE));
		assertThat(events).extracting(EventSummaryDto::getTranslatableTitle).containsExactly("Gamma", "Beta", "Alpha");
	}

	@Test
	void dataBecomesPercentOfTheSensorRangeOrNullOutsideIt() {
		StationSensor sensor = new StationSensor();
		sensor.setMin(0);
		sensor.setMax(200);
		// With the range 0 to 200, 50 becomes 25 percent. 250 lies outside the range, and 100 has
		// bad quality 1.0, so both become null.
		DataDto dto = new DataDto(List.of(new DatumDto(50.0, 0.0, T), new DatumDto(250.0, 0.0, T), new DatumDto(100.0, 1.0, T)));

		dto.convertToPercentage(sensor);

		assertThat(dto.getUnit()).isEqualTo("%");
		assertThat(dto.getData()).extracting(DatumDto::getValue).containsExactly(25.0, null, null);
	}

	@Test
	void queryRowsAndMediaBecomeDtos() {
		// Each row is read as area, criticality and count, in that index order.
		EventAreasDto areas = new EventAreasDto(List.<Object[]>of(new Object[] {"BIOLOGY", 3, 12L}));
		assertThat(areas.getEventAreas()).singleElement().satisfies(a -> {
			assertThat(a.getArea()).isEqualTo("BIOLOGY");
			assertThat(a.getCount()).isEqualTo(12L);
			assertThat(a.getCriticality()).isEqualTo(3);
		});

		MediaMeta media = new MediaMeta();
		media.setBytes("image".getBytes(StandardCharsets.UTF_8));
		// The image is the standard Base64 text of the raw bytes.
		assertThat(new MediaMetaDto(media).getImage()).isEqualTo("aW1hZ2U=");
	}

	@Test
	void responsesCarryStatusAndAGsonBody() {
		RuntimeDelegate runtime = mock(RuntimeDelegate.class);
		// RETURNS_SELF makes each chained builder call return the same mock, so the response chain
		// completes.
		ResponseBuilder builder = mock(ResponseBuilder.class, RETURNS_SELF);
		when(runtime.createResponseBuilder()).thenReturn(builder);
		RuntimeDelegate.setInstance(runtime);
		ArgumentCaptor<Object> entity = ArgumentCaptor.forClass(Object.class);

		HttpResponse.response("events", List.of("a", "b"));
		HttpResponse.response(HttpStatusCode.OK, "all fine");
		HttpResponse.badRequest("no plant");

		// Each of the three responses sets its entity once, and the calls are captured in order.
		verify(builder, times(3)).entity(entity.capture());
		JsonObject list = JsonParser.parseString((String) entity.getAllValues().get(0)).getAsJsonObject();
		assertThat(list.get("code").getAsInt()).isEqualTo(200);
		assertThat(list.get("status").getAsString()).isEqualTo("OK");
		assertThat(list.getAsJsonArray("events")).hasSize(2);
		JsonObject status = JsonParser.parseString((String) entity.getAllValues().get(1)).getAsJsonObject();
		// This key contains a space, as the status response writes it.
		assertThat(status.get("developer message").getAsString()).isEqualTo("all fine");
		JsonObject error = JsonParser.parseString((String) entity.getAllValues().get(2)).getAsJsonObject();
		assertThat(error.get("code").getAsInt()).isEqualTo(400);
		assertThat(error.get("error").getAsString()).isEqualTo("no plant");
		verify(builder).status(400);
		// status(200) is verified once across two OK responses, so one of them sets its status by
		// another overload.
		verify(builder).status(200);
	}
}
