/*
 * Bundles a name, version, thumbprint, plant string, deployed plants and certificate expiry dates;
 * Lombok generates getters, setters, toString and both constructors, but not equals or hashCode.
 */
package dk.elrirex.commons.dto.deploytableservice;

import dk.elrirex.commons.dto.opcmanager.CertificateExpiryDates;
import dk.elrirex.commons.dto.plantmanager.DeployedPlantsDto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class SqsDto {

    private String name;

    private String version;

    private DeployedPlantsDto deployedPlants;

    private String thumbprint;

    private String plants;

    private CertificateExpiryDates certificateExpiryDates;
}
