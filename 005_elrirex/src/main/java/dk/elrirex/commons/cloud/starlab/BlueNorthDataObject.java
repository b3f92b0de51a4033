/*
 * One data row: a timestamp kept as a string plus a list of Double values, with a helper that
 * parses the string into a ZonedDateTime.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ClassDoc(name="BlueNorthDataObject",value="This class contains a timestamp and list of measurements")
public class BlueNorthDataObject {
    @FieldDoc("Timestamp in the format 2019-09-13T10:30:44")
    private String timestamp;
    @FieldDoc("List of values")
    private List<Double> values;

    @MethodDoc("Method for getting time as ZonedDateTime")
    public ZonedDateTime timeStampAsZonedDateTime(){
        // No zone or fraction in the pattern, so 2019-09-13T10:30:44 parses while a trailing
        // offset or milliseconds throws DateTimeParseException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The local time is pinned to Europe/Copenhagen; in a spring-forward gap ZonedDateTime.of
        // moves it later by the gap length, and in an autumn overlap it takes the earlier offset.
        return ZonedDateTime.of(LocalDateTime.parse(timestamp, formatter), ZoneId.of("Europe/Copenhagen"));
    }
}
