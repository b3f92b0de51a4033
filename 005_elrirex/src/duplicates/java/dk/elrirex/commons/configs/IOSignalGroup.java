/*
 * Holds a named list of IOSignal entries with group-wide exclude flags; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

public class IOSignalGroup {
    String name;

    private boolean excludeValue;
    private boolean excludeError;

    /**
     * Jackson skips this timestamp, so it is neither written to nor read from JSON.
     */
    @JsonIgnore
    ZonedDateTime lastModified;
    private List<IOSignal> signals;

    public IOSignalGroup(String name, boolean excludeValue, boolean excludeError, List<IOSignal> signals) {
        this.name = name;
        this.excludeValue = excludeValue;
        this.excludeError = excludeError;
        this.signals = signals;
    }
}
