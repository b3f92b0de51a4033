/*
 * Writes a map from location to compliance value as a JSON array of objects, each with a key and a
 * value field, rather than as a JSON object. This lets each LocationSpec key be written as a full
 * object instead of a map key string.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import dk.elrirex.commons.cloud.LocationSpec;

import java.io.IOException;
import java.util.Map;

public class ComplianceDtoSerializer extends StdSerializer<Map<LocationSpec, ComplianceValue>> {

    protected ComplianceDtoSerializer() {
        // Passing Map.class with true lets the raw Map class stand for the generic handled type.
        super(Map.class, true);
    }

    @Override
    public void serialize(Map<LocationSpec, ComplianceValue> map, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartArray();
        // An empty map gives an empty array, and the entries follow the map's iteration order.
        for (Map.Entry<LocationSpec, ComplianceValue> entry : map.entrySet()) {
            jsonGenerator.writeStartObject();
            jsonGenerator.writeObjectField("key", entry.getKey());
            jsonGenerator.writeObjectField("value", entry.getValue());
            jsonGenerator.writeEndObject();
        }
        jsonGenerator.writeEndArray();
    }
}
