/*
 * Checks that ZonedDateTime values cross JSON as text in two places: a RestTemplateWithTime
 * talking to a mock HTTP server, and a Jackson ObjectMapper using the project's serializer and
 * deserializers. The REST test posts an EventItem and reads back a Data, so the template's Jackson
 * converter is used in both directions.
 */
package dk.elrirex.commons.json;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.TypeFactory;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.starlab.EventItem;
import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeJacksonSerializer;
import dk.elrirex.commons.json.deserializers.ZonedDateTimeJacksonDeserializer;
import dk.elrirex.commons.json.deserializers.ZonedDateTimeJacksonKeyDeserializer;

import java.time.ZonedDateTime;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.test.web.client.MockRestServiceServer;

class RestTemplateWithTimeTest {

	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");

	@Test
	void restCallsSendAndReadZonedTimesAsText() {
		RestTemplateWithTime rest = new RestTemplateWithTime(30);
		// The template must hold exactly one Jackson converter, and it must be the last one, so a
		// second default converter cannot handle the JSON bodies.
		assertThat(rest.getMessageConverters()).last().isInstanceOf(MappingJackson2HttpMessageConverter.class);
		assertThat(rest.getMessageConverters()).filteredOn(c -> c instanceof MappingJackson2HttpMessageConverter).hasSize(1);
		MockRestServiceServer server = MockRestServiceServer.bindTo(rest).build();
		// The request body must carry the full zoned text. The response uses a compact +0100
		// offset and an unknown "extra" field, so reading it shows that this form parses and that
		// the extra field is tolerated.
		server.expect(requestTo("http://localhost/events"))
				.andExpect(content().json("{\"time\":\"2024-03-01T10:00:00+01:00[Europe/Copenhagen]\",\"title\":\"t\"}"))
				.andRespond(withSuccess("{\"value\":2.5,\"time\":\"2024-03-01T10:00:00+0100\",\"extra\":1}", MediaType.APPLICATION_JSON));

		EventItem event = new EventItem();
		event.setTime(T);
		event.setTitle("t");
		Data answer = rest.postForObject("http://localhost/events", event, Data.class);

		server.verify();
		assertThat(answer.getValue()).isEqualTo(2.5);
		// Only instants are compared, because the response has an offset but no zone id.
		assertThat(answer.getTime().toInstant()).isEqualTo(T.toInstant());
	}

	@Test
	void jacksonTimesRoundTripAsValuesAndMapKeys() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule();
		module.addSerializer(ZonedDateTime.class, new ZonedDateTimeJacksonSerializer());
		module.addDeserializer(ZonedDateTime.class, new ZonedDateTimeJacksonDeserializer());
		module.addKeyDeserializer(ZonedDateTime.class, new ZonedDateTimeJacksonKeyDeserializer());
		mapper.registerModule(module);

		Data data = new Data(1.0, 0.0, T, new LocationSpec("BIOLOGY", "LINE 1", "NH4", ""));
		// A plain mapper without the module is used here, so the assertion shows that Data's time
		// is written as zoned text even without the module.
		String json = new ObjectMapper().writeValueAsString(data);
		assertThat(json).contains("\"time\":\"2024-03-01T10:00:00+01:00[Europe/Copenhagen]\"");
		assertThat(new ObjectMapper().readValue(json, Data.class)).isEqualTo(data);

		// The string key becomes a ZonedDateTime through the registered key deserializer, so the
		// entry matches T.
		Map<ZonedDateTime, Double> series = mapper.readValue("{\"2024-03-01T10:00:00+01:00[Europe/Copenhagen]\":4.0}",
				TypeFactory.defaultInstance().constructMapType(Map.class, ZonedDateTime.class, Double.class));
		assertThat(series).containsEntry(T, 4.0);
		// 09:00 at +0000 is the same instant as 10:00 at +01:00.
		assertThat(mapper.readValue("\"2024-03-01T09:00:00+0000\"", ZonedDateTime.class).toInstant()).isEqualTo(T.toInstant());
	}
}
