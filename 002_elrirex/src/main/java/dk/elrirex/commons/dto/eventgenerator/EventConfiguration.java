/*
 * Names an event with its category and severity, and holds the condition that produces it, under a
 * numeric configuration id.
 */
package dk.elrirex.commons.dto.eventgenerator;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EventConfiguration {
    private Long eventConfigurationId;
    private String name;
    private CategoryEnum category;
    private SeverityEnum severity;
    private EventCondition eventCondition;
}
