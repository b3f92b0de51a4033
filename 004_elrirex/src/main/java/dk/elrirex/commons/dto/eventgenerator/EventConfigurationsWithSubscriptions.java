/*
 * Wraps a list of configuration-subscription pairs as one object.
 */
package dk.elrirex.commons.dto.eventgenerator;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventConfigurationsWithSubscriptions {

    /**
     * Empty via the no-argument constructor; the all-argument constructor may store null.
     */
    private List<EventConfigurationWithSubscription> eventConfigurationsWithSubscriptions = new ArrayList<>();
}
