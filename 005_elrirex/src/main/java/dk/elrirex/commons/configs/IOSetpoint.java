/*
 * Describes one setpoint by its location, an optional module name and type, and an exclude flag.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

public class IOSetpoint {
    private String moduleName;

    private String moduleType;
    private LocationSpec location;
    private boolean excludeValue;

    /**
     * Leaves moduleName and moduleType null; the generated all-args constructor takes those two
     * first.
     */
    public IOSetpoint(LocationSpec location, boolean excludeValue) {
        this.location = location;
        this.excludeValue = excludeValue;
    }
}
