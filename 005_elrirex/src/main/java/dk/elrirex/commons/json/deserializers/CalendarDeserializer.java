/*
 * Reads a JSON value as text and uses JsonTime to turn it into a Calendar.
 */
package dk.elrirex.commons.json.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import dk.elrirex.commons.json.JsonTime;

import java.lang.reflect.Type;
import java.util.Calendar;

public class CalendarDeserializer implements JsonDeserializer<Calendar> {

	/* 
	 * @see com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement, java.lang.reflect.Type, com.google.gson.JsonDeserializationContext)
	 */
	@Override
	public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		JsonTime jsonTime = new JsonTime();
		// Getting the text happens outside the try, so Gson errors for values with no string form
		// reach the caller unchanged.
		String jsonTimeString = json.getAsString();
		try {
			return jsonTime.getCalendar(jsonTimeString);
		} catch (Exception e) {
			// Any failure from JsonTime becomes a JsonParseException that carries the raw input
			// text.
			throw new JsonParseException("Failed to parse time string in dk.elrirex.commons.json.deserializers.CalendarDeserializer: " + jsonTimeString);
		}
	}
}
