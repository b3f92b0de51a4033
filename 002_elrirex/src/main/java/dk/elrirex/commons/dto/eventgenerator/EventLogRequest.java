/*
 * Request holding a from/to time window, an event configuration id and an active flag; every field
 * is a nullable object type.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class EventLogRequest {
    private ZonedDateTime from;
    private ZonedDateTime to;
    private Long eventConfigurationId;
    private Boolean active;
}
