/*
 * Turns a JSON object whose keys are JSON text for a LocationSpec into a map from LocationSpec to
 * a value of a type chosen at construction. Each property value is read as a string and parsed a
 * second time, which matches the string-encoded values LocationSpecSerializer writes.
 */
package dk.elrirex.commons.json.cloud.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dk.elrirex.commons.cloud.LocationSpec;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

public class LocationSpecDeserializer implements JsonDeserializer<Map<LocationSpec, ?>> {

	private final GsonBuilder gsonBuilder = new GsonBuilder();
	private final Gson gson;
	/**
	 * Target type for every map value; it is given to the inner Gson for each entry.
	 */
	private Type nodeMapType;
	
	public LocationSpecDeserializer(Type nodeMapType) {
		this.nodeMapType = nodeMapType;
		// Register custom time adapters
		gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer());
		this.gson = gsonBuilder.create();
	}
	
	@Override
	public Map<LocationSpec, ?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject object = json.getAsJsonObject();
		Map<LocationSpec, Object> parameterNodes = new HashMap<>();
		for (String key : object.keySet()) {
			// The key string is itself JSON, so it is parsed with the private Gson rather than the
			// outer context.
			LocationSpec location = gson.fromJson(key, LocationSpec.class);
			parameterNodes.put(location, gson.fromJson(object.get(key).getAsString(), nodeMapType));
		}
		return parameterNodes;
	}
}
