/*
 * Jackson serializer that writes a ZonedDateTime as ISO date-time text. A zone that is only an
 * offset gives just the offset, while a region zone also adds its id in square brackets after it,
 * so the zone survives the round trip.
 */
package dk.elrirex.commons.json.cloud.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeJacksonSerializer extends StdSerializer<ZonedDateTime> {

	public ZonedDateTimeJacksonSerializer() {
		super(ZonedDateTime.class);
	}

	@Override
	public void serialize(ZonedDateTime value, JsonGenerator generator, SerializerProvider provider) throws IOException {
		generator.writeString(value.format(DateTimeFormatter.ISO_DATE_TIME));
	}
}
