/*
 * Holds the location specs of facilities marked offline, as a Lombok data bean with getters,
 * setters and both constructors.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Config for indicating offline facilities
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcOnlineConfig {

    /**
     * Starts as an empty list, so the no-args constructor never leaves it null.
     */
    private List<LocationSpec> offlineLocationSpecs = new ArrayList<>();

}
