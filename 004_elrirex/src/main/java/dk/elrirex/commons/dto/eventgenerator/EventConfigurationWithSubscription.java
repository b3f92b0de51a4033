/*
 * Pairs one event configuration with one subscription; both fields stay null after the no-argument
 * constructor until set.
 */
package dk.elrirex.commons.dto.eventgenerator;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventConfigurationWithSubscription {

    private EventConfiguration eventConfiguration;

    private EventSubscription eventSubscription;

}
