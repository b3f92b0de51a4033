/*
 * Carries a LimitConfig for each LocationSpec, with Lombok @Data accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ComplianceConfig {

    /**
     * Custom Jackson classes convert this map; it starts empty rather than null.
     */
    @JsonSerialize(using = ComplianceConfigSerializer.class)
    @JsonDeserialize(using = ComplianceConfigDeserializer.class)
    private Map<LocationSpec, LimitConfig> config = new HashMap<>();
}
