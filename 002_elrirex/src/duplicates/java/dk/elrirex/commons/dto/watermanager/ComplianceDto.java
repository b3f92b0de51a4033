/*
 * Carries one ComplianceValue per LocationSpec, with accessors, equals and hashCode generated by
 * Lombok @Data.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ComplianceDto {

    /**
     * Its own Jackson classes convert it; it starts empty, not null.
     */
    @JsonSerialize(using = ComplianceDtoSerializer.class)
    @JsonDeserialize(using = ComplianceDtoDeserializer.class)
    private Map<LocationSpec, ComplianceValue> values = new HashMap<LocationSpec, ComplianceValue>();
}
