/*
 * Top-level container for a list of signal groups.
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

public class IOSignalGroups {
    ZonedDateTime lastModified;
    private List<IOSignalGroup> groups;

    public IOSignalGroups(List<IOSignalGroup> groups) {
        this.groups = groups;
    }
}
