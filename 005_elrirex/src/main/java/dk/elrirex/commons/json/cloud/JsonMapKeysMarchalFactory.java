/*
 * Builds a Gson in which Map<LocationSpec, ParameterIssue> is read and written through the
 * LocationSpec map adapters, with the instance exposed by a Lombok getter. registerTypeAdapter
 * binds only that exact parameterized type. Other maps use Gson's defaults, where complex key
 * serialization writes non-primitive keys as arrays of key/value pairs.
 */
package dk.elrirex.commons.json.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.json.cloud.deserializers.LocationSpecDeserializer;
import dk.elrirex.commons.json.cloud.serializers.LocationSpecSerializer;
import dk.elrirex.commons.modules.parameter.ParameterIssue;

import java.lang.reflect.Type;
import java.util.Map;

import lombok.Getter;

public class JsonMapKeysMarchalFactory {
    @Getter
    private final Gson gson;
    private final GsonBuilder gsonBuilder = new GsonBuilder();

    public JsonMapKeysMarchalFactory() {
        gsonBuilder.enableComplexMapKeySerialization();

        Type nodeMapType = new TypeToken<Map<LocationSpec, ParameterIssue>>() {
        }.getType();

        JsonSerializer<Map<LocationSpec, ?>> serializer = new LocationSpecSerializer();
        // The value class is passed in so the deserializer knows what to build for each map value.
        JsonDeserializer<Map<LocationSpec, ?>> deserializer = new LocationSpecDeserializer(ParameterIssue.class);

        gsonBuilder.registerTypeAdapter(nodeMapType, serializer);
        gsonBuilder.registerTypeAdapter(nodeMapType, deserializer);
        gsonBuilder.disableHtmlEscaping();

        gson = gsonBuilder.create();
    }
}
