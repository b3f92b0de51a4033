/*
 * Holds a role as a plain string, rather than as one of PlantAccessDto's fixed role fields,
 * together with a single access type.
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
public class PlantAccessUpdateAllDto {
    private String role;
    private AccessType accessType;
}
