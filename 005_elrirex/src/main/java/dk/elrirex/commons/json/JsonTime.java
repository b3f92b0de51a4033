/*
 * Converts between Calendar values and timestamp strings in a fixed pattern with milliseconds and
 * a numeric zone offset. When parsing, it falls back to reading the string as epoch milliseconds.
 * getCalendar parses the instant and then reapplies the offset read from the string's tail through
 * getTimeZoneFromString, so the returned calendar keeps the offset that was written.
 */
package dk.elrirex.commons.json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class JsonTime {

    public String getJsonTime(Calendar calendar) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Without this, the formatter would use the JVM default zone. With it, the printed offset,
        // such as +0100, matches the calendar's own zone.
        df.setCalendar(calendar);
        String string = df.format(calendar.getTime());
        return string;
    }

    public Calendar getCalendar(String jsonTimeString) throws ParseException {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Calendar calendar = Calendar.getInstance();
            Date parsedDate = sdf.parse(jsonTimeString);
            calendar.setTime(parsedDate);

            // A parsed Date keeps no offset, so the zone is restored here. For example,
            // "2016-03-04T10:00:00.000+0100" gives "GMT+0100".
            TimeZone timeZone = getTimeZoneFromString(jsonTimeString);
            calendar.setTimeZone(timeZone);

            return calendar;

        } catch (Exception e) { //Failed try milliseconds

            try {
                Calendar calendar = Calendar.getInstance();
                // A digit string such as "1451606400000" is read as epoch milliseconds in the
                // default zone. Any other text ends in a ParseException.
                calendar.setTimeInMillis(Long.valueOf(jsonTimeString));

                return calendar;
            } catch (NumberFormatException ne) {
                throw new ParseException("Failed to parse time string", 0);
            }

        }
    }

    protected TimeZone getTimeZoneFromString(String jsonTimeString) {
        // Only the length (23) of this sample is used, as the count of characters before the
        // offset.
        String timeWithOutTimeZone = "2016-01-01T00:00:00.000";

        // the zone offset follows the fixed-length date/time part
        TimeZone timeZone = TimeZone.getTimeZone("GMT" + jsonTimeString.substring(timeWithOutTimeZone.length(), jsonTimeString.length()));

        return timeZone;
    }

}
