/*
 * Top-level container for a list of setpoint groups.
 */
package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

public class IOSetpointGroups {
    ZonedDateTime lastModified;
    private List<IOSetpointGroup> groups;

    public IOSetpointGroups(List<IOSetpointGroup> groups) {
        this.groups = groups;
    }
}
