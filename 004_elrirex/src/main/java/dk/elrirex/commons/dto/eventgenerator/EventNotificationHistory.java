/*
 * One notification record linking configuration, log entry, user and time; filled only through
 * setters after the no-argument constructor.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EventNotificationHistory {

    private Long eventConfigurationId;
    private Long eventLogId;
    private String userUniqueId;
    private ZonedDateTime createdAt;

}
