/*
 * A Jackson deserializer that first parses a ZonedDateTime with the ISO zoned format and then
 * falls back to a fixed pattern.
 */
package dk.elrirex.commons.json.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeJacksonDeserializer extends StdDeserializer<ZonedDateTime> {

	public ZonedDateTimeJacksonDeserializer() { 
        // A null handled type is passed to the superclass here.
        this(null); 
    } 
 
    public ZonedDateTimeJacksonDeserializer(Class<ZonedDateTime> t) { 
        super(t); 
    } 
 
    @Override
    public ZonedDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
    	ZonedDateTime desTimestamp;
        String json = jsonParser.getValueAsString();
        try {
        	desTimestamp = ZonedDateTime.parse(json);
        } catch (Exception e) {
            // The fallback accepts an offset with no colon, such as +0100. If it also fails, its
            // DateTimeParseException is thrown to Jackson.
            desTimestamp = ZonedDateTime.parse(json, DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ssZ"));
        }
        return desTimestamp;
    }
}
