/*
 * Formats a ZonedDateTime as ISO date-time text. When parsing, it accepts either ISO text or an
 * epoch-millisecond digit string, and any other input becomes a ParseException.
 */
package dk.elrirex.commons.json.cloud;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.text.ParseException;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class JsonTime {

    public String getJsonTime(ZonedDateTime zonedDateTime) {
        // The output carries the offset, plus a bracketed zone id for region zones, e.g.
        // "2016-01-01T10:00:00+01:00[Europe/Copenhagen]".
        return zonedDateTime.format(DateTimeFormatter.ISO_DATE_TIME);
    }

    public ZonedDateTime getZonedDateTime(String jsonTimeString) throws ParseException {
        try {
            ZonedDateTime resultDateTime = ZonedDateTime.parse(jsonTimeString, DateTimeFormatter.ISO_DATE_TIME);
            return resultDateTime;
        } catch (DateTimeParseException dtpe) { //Failed try milliseconds
            try {
                // Millisecond input is placed in SystemConfig's zone, so "0" gives the epoch
                // instant shown in that zone.
                ZonedDateTime resultDateTime= ZonedDateTime.ofInstant(Instant.ofEpochMilli(Long.valueOf(jsonTimeString)), SystemConfig.getTimeZone().toZoneId());

                return resultDateTime;
            } catch (Exception e) {
                throw new ParseException("Failed to parse time string", 0);
            }
        }
    }

}
