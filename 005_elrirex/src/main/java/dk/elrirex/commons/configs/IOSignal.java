/*
 * Marks one signal location, and whether its value and its error are each excluded.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

public class IOSignal {
    private LocationSpec location;
    private boolean excludeValue;
    private boolean excludeError;
}
