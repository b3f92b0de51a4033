/*
 * Groups IOSetpoint entries under a name with one exclude flag, like the signal group but without
 * its error flag.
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

public class IOSetpointGroup {

    String name;

    private boolean excludeValue;

    /**
     * Jackson ignores this field, and the three-argument constructor leaves it null until
     * setLastModified assigns it.
     */
    @JsonIgnore
    ZonedDateTime lastModified;
    private List<IOSetpoint> setpoints;

    public IOSetpointGroup(String name, boolean excludeValue, List<IOSetpoint> setpoints) {
        this.name = name;
        this.excludeValue = excludeValue;
        this.setpoints = setpoints;
    }
}
