/*
 * Gson deserializer that turns a standard Base64 JSON string back into bytes, the reverse of
 * ByteArrayToBase64. Text outside the Base64 alphabet makes decode throw IllegalArgumentException.
 */
package dk.elrirex.commons.json.cloud.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Base64;

public class Base64StringToByteArray implements JsonDeserializer<byte[]> {

	@Override
	public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return Base64.getDecoder().decode(json.getAsString());
	}
}
