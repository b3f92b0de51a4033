/*
 * Builds a single Gson for config objects. It writes and reads ZonedDateTime, including subtypes,
 * through the project adapters, and it emits null fields instead of omitting them. Lombok @Data
 * generates getters for both fields.
 */
package dk.elrirex.commons.json.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.elrirex.commons.json.cloud.deserializers.ZonedDateTimeDeserializer;
import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeSerializer;

import java.time.ZonedDateTime;

import lombok.Data;

/**
 * JSON marshal/ un-marshal class for Config
 */
@Data
public class JsonConfigMarchalFactory {
    private final Gson gson;
    private final GsonBuilder gsonBuilder = new GsonBuilder();

    public JsonConfigMarchalFactory() {
        gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeSerializer());
        gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer());

        gson = gsonBuilder
                .serializeNulls()
                .create();
    }
}
