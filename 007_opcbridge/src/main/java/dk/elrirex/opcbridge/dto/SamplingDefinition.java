package dk.elrirex.opcbridge.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A sampling interval on one server: the key of one subscription.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SamplingDefinition {
    private Integer samplingInterval;
    private String serverId;
}
