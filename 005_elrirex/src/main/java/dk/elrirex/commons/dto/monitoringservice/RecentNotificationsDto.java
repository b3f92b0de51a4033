/*
 * Groups notification entries under one plant name; the Lombok accessors follow the field's
 * spelling, getNofications and setNofications.
 */
package dk.elrirex.commons.dto.monitoringservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecentNotificationsDto {
    private String plantName;
    private List<RecentNotificationDto> nofications;
}
