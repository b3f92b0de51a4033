/*
 * Turns one calendar-service request DTO into a list of Data records.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.dto.calendarservice.CalendarServiceRequestDto;

import java.util.List;

public interface CalendarService {
    List<Data> activate(CalendarServiceRequestDto dto);
}
