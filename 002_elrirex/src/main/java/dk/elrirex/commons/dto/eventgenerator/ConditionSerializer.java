/*
 * Writes a Condition as one flat JSON object: a "type" marker naming the concrete subtype,
 * followed by that subtype's own fields. ConditionDeserializer reads the marker back to pick the
 * class, so the strings here must match its switch cases.
 */
package dk.elrirex.commons.dto.eventgenerator;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class ConditionSerializer extends StdSerializer<Condition> {

    public ConditionSerializer() {
        // The true flag selects StdSerializer's constructor for a type given as a raw Class.
        super(Condition.class, true);
    }

    @Override
    public void serialize(final Condition condition, final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();

        // A Condition of none of these four classes gets no "type" field, so ConditionDeserializer
        // cannot read it back.
        if (condition instanceof CompositeCondition) {
            jsonGenerator.writeStringField("type", "composite");
        } else if (condition instanceof MissingDataCondition) {
            jsonGenerator.writeStringField("type", "missing");
        } else if (condition instanceof ValueCondition) {
            jsonGenerator.writeStringField("type", "value");
        } else if (condition instanceof DataQualityCondition) {
            jsonGenerator.writeStringField("type", "quality");
        }

        // Write the concrete type's fields into the same object as the type marker
        JsonSerializer<Object> defaultSerializer = serializerProvider.findValueSerializer(condition.getClass());
        // An unwrapping serializer built with a null name transformer writes the fields without
        // its own braces. The outer start and end object here frame them, giving for example
        // {"type":"value", ...ValueCondition fields}.
        JsonSerializer<Object> unwrappingSerializer = defaultSerializer.unwrappingSerializer(null);
        unwrappingSerializer.serialize(condition, jsonGenerator, serializerProvider);

        jsonGenerator.writeEndObject();
    }

}
