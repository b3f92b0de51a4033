/*
 * Writes a map keyed by LocationSpec as a JSON object: each key becomes the JSON text of its
 * LocationSpec, and each value becomes the JSON text of its value, stored as a string property.
 */
package dk.elrirex.commons.json.cloud.serializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dk.elrirex.commons.cloud.LocationSpec;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.Map;

public class LocationSpecSerializer implements JsonSerializer<Map<LocationSpec, ?>> {

	@Override
	public JsonElement serialize(Map<LocationSpec, ?> src, Type typeOfSrc, JsonSerializationContext context) {
		// A new Gson is built on every call, with ZonedDateTimeSerializer applied to times inside
		// keys and values.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeSerializer());
		Gson gson = gsonBuilder.create();

		JsonObject array = new JsonObject();
		for (LocationSpec location : src.keySet()) {
			JsonElement key = gson.toJsonTree(location);
			JsonElement value = gson.toJsonTree(src.get(location));
			// Since the value is written with toString, a map value turns into a quoted string
			// holding JSON, not nested JSON.
			array.addProperty(key.toString(), value.toString());
		}
		return array;
	}
}
