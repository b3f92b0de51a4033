/*
 * A Jackson map-key deserializer that parses each key with the ISO zoned date-time format.
 */
package dk.elrirex.commons.json.deserializers;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;
import java.time.ZonedDateTime;

public class ZonedDateTimeJacksonKeyDeserializer extends KeyDeserializer {

	@Override
	public Object deserializeKey(String key, DeserializationContext ctxt) throws IOException {
		 return ZonedDateTime.parse(key);
	}

}
