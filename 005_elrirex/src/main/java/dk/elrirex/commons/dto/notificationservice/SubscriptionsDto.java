/*
 * Wraps a list of SubscriptionDto entries as one mutable bean with generated accessors.
 */
package dk.elrirex.commons.dto.notificationservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionsDto {
    private List<SubscriptionDto> subscriptionDtos;
}
