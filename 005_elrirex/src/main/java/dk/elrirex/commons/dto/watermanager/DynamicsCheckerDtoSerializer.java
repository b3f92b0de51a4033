/*
 * Writes a map from location to dynamics checker value as a JSON array of key and value objects,
 * so each LocationSpec key appears as a full JSON object rather than a field name.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import dk.elrirex.commons.cloud.LocationSpec;

import java.io.IOException;
import java.util.Map;

public class DynamicsCheckerDtoSerializer extends StdSerializer<Map<LocationSpec, DynamicsCheckerValue>> {

    protected DynamicsCheckerDtoSerializer() {
        // The true flag selects the StdSerializer constructor that accepts the raw Map class for
        // the generic type.
        super(Map.class, true);
    }

    @Override
    public void serialize(Map<LocationSpec, DynamicsCheckerValue> map, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartArray();
        // The array order is the map's iteration order, and an empty map is written as [].
        for (Map.Entry<LocationSpec, DynamicsCheckerValue> entry : map.entrySet()) {
            jsonGenerator.writeStartObject();
            jsonGenerator.writeObjectField("key", entry.getKey());
            jsonGenerator.writeObjectField("value", entry.getValue());
            jsonGenerator.writeEndObject();
        }
        jsonGenerator.writeEndArray();
    }
}
