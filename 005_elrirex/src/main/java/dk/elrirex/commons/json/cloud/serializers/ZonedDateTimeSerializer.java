/*
 * Writes a ZonedDateTime as a single JSON primitive built from JsonTime's text form.
 */
package dk.elrirex.commons.json.cloud.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dk.elrirex.commons.json.cloud.JsonTime;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;

public class ZonedDateTimeSerializer implements JsonSerializer<ZonedDateTime> {

	@Override
	public JsonElement serialize(ZonedDateTime zonedDateTime, Type type, JsonSerializationContext context) {
		JsonTime jsonTime = new JsonTime();
		return new JsonPrimitive(jsonTime.getJsonTime(zonedDateTime));
	}
}
