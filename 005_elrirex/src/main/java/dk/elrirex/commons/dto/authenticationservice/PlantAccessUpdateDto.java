/*
 * Holds access types for the operator, manager and process engineer roles, like PlantAccessDto but
 * without a plant name. The no-argument constructor leaves all three null.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PlantAccessUpdateDto {
    private AccessType operator;

    private AccessType manager;

    private AccessType processEngineer;
}
