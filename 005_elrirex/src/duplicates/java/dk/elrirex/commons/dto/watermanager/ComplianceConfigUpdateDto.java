/*
 * Lombok bean carrying a location, a numeric limit and a time-back count, all as nullable wrapper
 * types.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;

@Data
public class ComplianceConfigUpdateDto {
    private LocationSpec locationSpec;
    private Double limit;
    private Integer timeBack;
}
