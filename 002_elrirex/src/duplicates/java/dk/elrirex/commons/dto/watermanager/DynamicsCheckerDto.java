/*
 * Maps each LocationSpec to a DynamicsCheckerValue; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package dk.elrirex.commons.dto.watermanager;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class DynamicsCheckerDto {

    /**
     * Dedicated Jackson classes convert this map, which starts empty.
     */
    @JsonSerialize(using = DynamicsCheckerDtoSerializer.class)
    @JsonDeserialize(using = DynamicsCheckerDtoDeserializer.class)
    private Map<LocationSpec, DynamicsCheckerValue> values = new HashMap<>();

}
