/*
 * Reads a time from either a JSON string or a JSON number and passes its text to JsonTime to build
 * a ZonedDateTime.
 */
package dk.elrirex.commons.json.cloud.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import dk.elrirex.commons.json.cloud.JsonTime;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;

public class ZonedDateTimeDeserializer implements JsonDeserializer<ZonedDateTime> {

	@Override
	public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		JsonTime jsonTime = new JsonTime();
		// A JSON object or array makes getAsJsonPrimitive throw here, outside the try, so that
		// Gson error is not wrapped.
		JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
		String jsonTimeString = json.getAsString();
		try {
			if (jsonPrimitive.isString()) {
				return jsonTime.getZonedDateTime(jsonTimeString);
			} else if (jsonPrimitive.isNumber()) {
				// A number is read as a long and turned back into decimal text, so both branches
				// hand JsonTime a string.
				Long jsonTimeLong = jsonPrimitive.getAsLong();
				return jsonTime.getZonedDateTime(String.valueOf(jsonTimeLong));
			}
		} catch (Exception e) {
			throw new JsonParseException("Failed to parse time string in dk.elrirex.commons.json.deserializers.CalendarDeserializer: " + jsonTimeString);
		}
		// Reached by primitives that are neither strings nor numbers, such as booleans.
		throw new JsonParseException("Failed to parse time string in dk.elrirex.commons.json.deserializers.CalendarDeserializer: " + jsonTimeString);
	}
}
