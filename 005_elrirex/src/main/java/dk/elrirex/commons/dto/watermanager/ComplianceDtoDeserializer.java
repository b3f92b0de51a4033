/*
 * Jackson deserializer that turns a JSON array of {"key","value"} objects into a map from
 * LocationSpec to ComplianceValue, converting each half through the parser's codec.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import dk.elrirex.commons.cloud.LocationSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ComplianceDtoDeserializer extends StdDeserializer<Map<LocationSpec, ComplianceValue>> {

    protected ComplianceDtoDeserializer() {
        // Passing the raw Map.class means the handled type carries no generic arguments.
        super(Map.class);
    }

    @Override
    public Map<LocationSpec, ComplianceValue> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {

        Map<LocationSpec, ComplianceValue> result = new HashMap<>();

        // Loads the full subtree in one step, so each array element can then be mapped on its own.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);

        // An array yields its elements and an object yields its field values; a scalar yields
        // none, which returns an empty map.
        for (JsonNode element : node) {
            // A repeated key replaces the earlier entry, so for two entries keyed A, the value of
            // the second survives.
            result.put(
                    jsonParser.getCodec().treeToValue(element.get("key"), LocationSpec.class),
                    jsonParser.getCodec().treeToValue(element.get("value"), ComplianceValue.class));

        }

        return result;
    }
}
