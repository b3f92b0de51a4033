/*
 * One time span of an event configuration, linked to it by id, with a from and to time and a
 * nullable active flag.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventLog {
    private Long eventLogId;
    private Long eventConfigurationId;
    private ZonedDateTime from;
    private ZonedDateTime to;
    private Boolean active;
}
