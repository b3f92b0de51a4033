/*
 * Records a Boolean status per LocationSpec; callers add entries through put or replace the whole
 * map through the Lombok setter.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ComplianceStatus {

    @JsonSerialize(using = ComplianceStatusSerializer.class)
    @JsonDeserialize(using = ComplianceStatusDeserializer.class)
    private Map<LocationSpec, Boolean> statuses = new HashMap<>();

    /**
     * Putting the same location again overwrites its earlier status.
     */
    public void put(final LocationSpec locationSpec, final Boolean status) {
        statuses.put(locationSpec, status);
    }
}
