/*
 * Links an endpoint to one plant and topic; @Data gives value equality across all three fields.
 */
package dk.elrirex.commons.dto.notificationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionDto {
    private String endpoint;
    private String plant;
    private NotificationTopic notificationTopic;
}
