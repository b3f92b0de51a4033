/*
 * Bundles an alarm's plant, topic, subject and message; the all-args constructor takes them in
 * declared order.
 */
package dk.elrirex.commons.dto.notificationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlantAlarmDto {
    private String plant;
    private NotificationTopic notificationTopic;
    private String subject;
    private String message;
}
