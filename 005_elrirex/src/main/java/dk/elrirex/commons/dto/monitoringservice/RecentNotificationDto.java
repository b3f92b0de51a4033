/*
 * Describes one notification by its entry time and topic, with the subject and the message each
 * stored beside a separate arguments string.
 */
package dk.elrirex.commons.dto.monitoringservice;

import dk.elrirex.commons.dto.notificationservice.NotificationTopic;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecentNotificationDto {
    private ZonedDateTime entryTime;
    private NotificationTopic topic;
    private String subject;
    private String subjectArgs;
    private String message;
    private String messageArgs;
}
