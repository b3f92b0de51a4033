/*
 * Formats a Calendar as text, pairing its epoch milliseconds with a readable UTC timestamp, either
 * for the time given or for the system time that SystemConfig supplies.
 */
package dk.elrirex.commons.status;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarParser
{
    public CalendarParser()
    {
    }

    public String parseSystemTimeForJson()
    {
        return parseCalendarForJson(SystemConfig.getSystemTime());
    }

    public String parseCalendarForJson(Calendar time)
    {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between callers.
        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss zzz");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String timeString;
        if (time != null)
        {
            Long timeInMillis = time.getTimeInMillis();
            String timeStamp = dateFormat.format(time.getTime());
            // The result has the shape "<millis>[yyyy-MM-dd HH:mm:ss UTC]": the raw number first,
            // then the formatted UTC time in brackets.
            timeString = timeInMillis + "["+timeStamp+"]";
        }
        else
        {
            // A null calendar gives an empty string rather than an exception, matching the empty
            // defaults that ModuleStatus uses for timestamps it has not yet set.
            timeString = "";
        }

        return timeString;
    }
}
