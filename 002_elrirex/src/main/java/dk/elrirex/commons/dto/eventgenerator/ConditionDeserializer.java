/*
 * Rebuilds a Condition subtype from JSON by reading the whole object as a tree, choosing the
 * concrete class from its "type" text, then binding that same tree to the chosen class. It is the
 * inverse of ConditionSerializer, which writes the matching marker strings, so the four names must
 * stay in step across both classes.
 */
package dk.elrirex.commons.dto.eventgenerator;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class ConditionDeserializer extends StdDeserializer<Condition> {
    
    public ConditionDeserializer() {
        super(Condition.class);
    }

    @Override
    public Condition deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // Reading the full tree first lets the marker be inspected before the concrete class is
        // known.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        String type = node.get("type").asText();

        Condition condition;
        switch (type) {
            case "composite":
                condition = jsonParser.getCodec().treeToValue(node, CompositeCondition.class);
                break;
            case "missing":
                condition = jsonParser.getCodec().treeToValue(node, MissingDataCondition.class);
                break;
            case "value":
                condition = jsonParser.getCodec().treeToValue(node, ValueCondition.class);
                break;
            case "quality":
                condition = jsonParser.getCodec().treeToValue(node, DataQualityCondition.class);
                break;
            default:
                // Any other marker, including a differently cased one such as "Value", stops
                // parsing with an IOException.
                throw new IOException("Unknown condition type: " + type);
        }

        return condition;
    }
}
