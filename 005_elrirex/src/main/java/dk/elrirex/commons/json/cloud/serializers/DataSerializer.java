/*
 * Serializes Data with its own Gson instance, so that ZonedDateTime fields inside Data go through
 * ZonedDateTimeSerializer.
 */
package dk.elrirex.commons.json.cloud.serializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.json.cloud.deserializers.ZonedDateTimeDeserializer;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;

public class DataSerializer implements JsonSerializer<Data> {

	private final GsonBuilder gsonBuilder = new GsonBuilder();
	private Gson gson;

	public DataSerializer() {
		// Register custom time adapters
		this.gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeSerializer());
		this.gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer());
		// The Gson is built once and reused for every serialize call.
		this.gson = gsonBuilder.create();
	}

	@Override
	public JsonElement serialize(Data src, Type typeOfSrc, JsonSerializationContext context){
		// The inner Gson is used instead of the context, and Data.class is passed as the declared
		// type.
		return gson.toJsonTree(src, Data.class);
	}
}
