/*
 * Exercises the Gson factories used for cloud data: Data lists with ISO times and Base64 bytes,
 * and time parsing from ISO text or from epoch milliseconds. It also covers OPC IO lists, maps
 * keyed by LocationSpec, and event conditions whose subtype is written to a "type" field. Times
 * read from epoch milliseconds take their zone from the VIOLA_TIME_ZONE system property, so that
 * property is set in one test and cleared after each test.
 */
package dk.elrirex.commons.json.cloud;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.MediaMeta;
import dk.elrirex.commons.dto.eventgenerator.CompositeCondition;
import dk.elrirex.commons.dto.eventgenerator.Condition;
import dk.elrirex.commons.dto.eventgenerator.DataQualityCondition;
import dk.elrirex.commons.dto.eventgenerator.EventCondition;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.json.cloud.deserializers.ZonedDateTimeDeserializer;
import dk.elrirex.commons.modules.parameter.ParameterIssue;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GsonMarchalTest {

	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");
	/**
	 * The empty fourth part leaves no subtype, so this location's external name has only three
	 * dotted parts.
	 */
	private static final LocationSpec NH4 = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");

	@AfterEach
	void clearZone() {
		// Clearing the property after every test keeps a zone set by one test from changing how
		// epoch milliseconds are read in another.
		System.clearProperty("VIOLA_TIME_ZONE");
	}

	@Test
	void dataListsAndBytesRoundTripWithIsoTimesAndBase64() {
		JsonDataMarchalFactory factory = new JsonDataMarchalFactory();
		// Two distinct times are used, so a round trip that mixed up the two time fields would
		// fail the equality check.
		Data data = new Data(1.5, 0.0, "mg/l", T, T.plusMinutes(1), NH4);

		String json = factory.toJson(List.of(data));
		// The space after the colon shows that this factory pretty-prints its output.
		assertThat(json).contains("\"time\": \"2024-03-01T10:00:00+01:00[Europe/Copenhagen]\"");
		assertThat(factory.toDataList(json)).containsExactly(data);
		assertThat(factory.jsonElementToDataList(factory.toJsonElement(List.of(data, data)).toString())).containsExactly(data, data);

		MediaMeta media = new MediaMeta();
		media.setBytes(new byte[] {1, 2, 3});
		String mediaJson = factory.getGson().toJson(media);
		// The three bytes 1, 2 and 3 form the 24 bits that Base64 writes as the four characters
		// AQID.
		assertThat(mediaJson).contains("\"AQID\"");
		assertThat(factory.getGson().fromJson(mediaJson, MediaMeta.class)).isEqualTo(media);
	}

	@Test
	void timesAreReadAsIsoOrAsEpochMillisInThePlantZone() throws Exception {
		System.setProperty("VIOLA_TIME_ZONE", "UTC");
		JsonTime jsonTime = new JsonTime();
		assertThat(jsonTime.getZonedDateTime("2024-03-01T10:00:00+01:00[Europe/Copenhagen]")).isEqualTo(T);
		// With VIOLA_TIME_ZONE set to UTC, the millisecond value of 10:00+01:00 comes back as
		// 09:00 in the UTC zone instead of T's zone.
		assertThat(jsonTime.getZonedDateTime(String.valueOf(T.toInstant().toEpochMilli())).toString())
				.isEqualTo("2024-03-01T09:00Z[UTC]");
		assertThatThrownBy(() -> jsonTime.getZonedDateTime("yesterday")).isInstanceOf(ParseException.class);

		ZonedDateTimeDeserializer deserializer = new ZonedDateTimeDeserializer();
		// Null type and context are passed, so an epoch-millisecond primitive is converted without
		// using them.
		assertThat(deserializer.deserialize(new JsonPrimitive(T.toInstant().toEpochMilli()), null, null).toInstant())
				.isEqualTo(T.toInstant());
		assertThatThrownBy(() -> deserializer.deserialize(new JsonPrimitive("yesterday"), null, null))
				.isInstanceOf(JsonParseException.class);
		// This factory writes null fields ("value":null) and has no space after the colon, which
		// differs from the data factory above.
		assertThat(new JsonConfigMarchalFactory().getGson().toJson(new Data(null, 0.0, T, null)))
				.contains("\"value\":null", "\"time\":\"2024-03-01T10:00:00+01:00[Europe/Copenhagen]\"");
	}

	@Test
	void ioListsRoundTrip() throws Exception {
		OpcIoList ioList = new OpcIoList("7");
		ioList.setInputItems(List.of(NH4));
		ioList.setOutputItems(List.of(new LocationSpec("BIOLOGY", "LINE 1", "SETPOINT", "O2")));
		JsonOpcIoListMarchalFactory factory = new JsonOpcIoListMarchalFactory();

		OpcIoList back = factory.toOpcIoList(factory.toJson(ioList));

		assertThat(back.getModuleId()).isEqualTo("7");
		// The external name joins unit, sub-unit and type with dots, leaving out the empty
		// subtype.
		assertThat(back.getInputDriverItems()).extracting(DriverItem::getExternalName).containsExactly("BIOLOGY.LINE 1.NH4");
		assertThat(back.getOutputDriverItems()).isEqualTo(ioList.getOutputDriverItems());
		assertThat(factory.jsonElementToOpcIoList(factory.toJsonElement(ioList).toString()).getUniqueExternalNames())
				.isEqualTo(ioList.getUniqueExternalNames());
	}

	@Test
	void mapsKeyedByLocationSpecRoundTrip() {
		Type type = new TypeToken<Map<LocationSpec, ParameterIssue>>() {}.getType();
		Gson gson = new JsonMapKeysMarchalFactory().getGson();
		Map<LocationSpec, ParameterIssue> issues = Map.of(NH4, new ParameterIssue(50, 60));

		String json = gson.toJson(issues, type);
		// Each map key is the LocationSpec written as JSON and then escaped into a string, which
		// is why quotes inside the key appear backslashed.
		assertThat(json).startsWith("{\"{\\\"unitOperation\\\":\\\"BIOLOGY\\\"");
		Map<LocationSpec, ParameterIssue> back = gson.fromJson(json, type);
		assertThat(back).isEqualTo(issues);
	}

	@Test
	void conditionsCarryTheirTypeBothWays() {
		Gson gson = new GsonBuilder().registerTypeAdapter(Condition.class, new ConditionTypeAdapter()).create();
		DataQualityCondition quality = new DataQualityCondition();
		quality.setBadQualityDuration(15);
		EventCondition condition = new EventCondition("alarm 1",
				EventCondition.or(EventCondition.and(EventCondition.above(NH4, 5), EventCondition.missing(NH4, 30)), quality));

		String json = gson.toJson(condition);
		// Each nested condition, down to the leaves of the or/and tree, gets its own type tag.
		assertThat(json).contains("\"type\":\"composite\"", "\"type\":\"value\"", "\"type\":\"missing\"", "\"type\":\"quality\"");
		assertThat(gson.fromJson(json, EventCondition.class)).isEqualTo(condition);
		// A type tag the adapter does not know stops parsing with a message that names the tag.
		assertThatThrownBy(() -> gson.fromJson("{\"alarmId\":\"x\",\"condition\":{\"type\":\"other\"}}", EventCondition.class))
				.isInstanceOf(JsonParseException.class).hasMessageContaining("Unknown condition type: other");
		// The outer or holds two children: the and-group and the quality condition.
		assertThat(((CompositeCondition) gson.fromJson(json, EventCondition.class).getCondition()).getConditions()).hasSize(2);
	}
}
