/*
 * Carries a calendar request as mutable fields set through Lombok setters, since only a no-args
 * constructor exists.
 */
package dk.elrirex.commons.dto.calendarservice;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CalendarServiceRequestDto {

    private ZonedDateTime time;
    private Integer calendarId;
    private List<Integer> waitForModules;
    private List<LocationSpec> returnValues;
    /**
     * Boxed, so it stays null unless set.
     */
    private Integer maxWaitSeconds;
}
