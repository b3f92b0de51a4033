/*
 * Mutable Lombok bean describing a compliance config change at one location: new limit, look-back,
 * ignore flag and who changed it.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ComplianceConfigUpdateDto {
    private LocationSpec locationSpec;
    private Double limit;
    private Integer timeBack;
    private boolean ignore;
    private String changedBy;
}
