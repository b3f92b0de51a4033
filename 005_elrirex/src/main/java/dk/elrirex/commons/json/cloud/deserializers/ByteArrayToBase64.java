/*
 * Gson serializer that writes a byte array as one JSON string in standard padded Base64, for
 * example the bytes 1, 2, 3 become AQID. Base64StringToByteArray reads it back.
 */
package dk.elrirex.commons.json.cloud.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Base64;

public class ByteArrayToBase64 implements JsonSerializer<byte[]> {

	@Override
	public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(Base64.getEncoder().encodeToString(src));
	}
}
