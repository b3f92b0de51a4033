package dk.elrirex.commons.json.cloud;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import dk.elrirex.commons.dto.eventgenerator.CompositeCondition;
import dk.elrirex.commons.dto.eventgenerator.Condition;
import dk.elrirex.commons.dto.eventgenerator.DataQualityCondition;
import dk.elrirex.commons.dto.eventgenerator.MissingDataCondition;
import dk.elrirex.commons.dto.eventgenerator.ValueCondition;

import java.lang.reflect.Type;

/**
 * Writes a "type" tag naming the concrete Condition subclass and reads it back to choose the
 * subclass. The tag strings in serialize and deserialize must match.
 */
public class ConditionTypeAdapter implements JsonSerializer<Condition>, JsonDeserializer<Condition> {

    
    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     *
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonSerializationContext#serialize(Object, Type)} method to create JsonElements for
     * any non-trivial field of the {@code src} object. However, you should never invoke it on the
     * {@code src} object itself since that will cause an infinite loop (Gson will call your
     * call-back method again).</p>
     *
     * @param src       the object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @param context
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public JsonElement serialize(final Condition src, final Type typeOfSrc, final JsonSerializationContext context) {
        // context.serialize uses the runtime class of src, so Gson writes the concrete subclass
        // instead of calling this adapter again. That holds while the adapter is registered for
        // Condition itself and not as a hierarchy adapter. The result must be a JSON object for
        // the tag to be added.
        JsonObject jsonObject = context.serialize(src).getAsJsonObject();

        // With no default branch, this switch compiles only while the four cases cover every
        // permitted subtype of Condition. A new subtype needs its own case and tag.
        return switch (src) {
            case CompositeCondition condition -> {
                jsonObject.addProperty("type", "composite");
                yield jsonObject;
            }
            case MissingDataCondition condition -> {
                jsonObject.addProperty("type", "missing");
                yield jsonObject;
            }
            case ValueCondition condition -> {
                jsonObject.addProperty("type", "value");
                yield jsonObject;
            }
            case DataQualityCondition condition -> {
                jsonObject.addProperty("type", "quality");
                yield jsonObject;
            }
        };
    }

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).</p>
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     * @throws JsonParseException if json is not in the expected format of {@code typeofT}
     */
    @Override
    public Condition deserialize(final JsonElement json, final Type typeOfT,
                                 final JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // The input must carry a "type" member. An unknown value raises JsonParseException.
        String type = jsonObject.get("type").getAsString();

        return switch (type) {
            // Deserializing to the concrete class keeps this adapter from being re-entered. The
            // "type" member stays in the JSON passed on.
            case "composite" -> context.deserialize(json, CompositeCondition.class);
            case "missing" -> context.deserialize(json, MissingDataCondition.class);
            case "value" -> context.deserialize(json, ValueCondition.class);
            case "quality" -> context.deserialize(json, DataQualityCondition.class);
            default -> throw new JsonParseException("Unknown condition type: " + type);
        };
    }
}
