/*
 * Bean naming a role to assign, together with the customer id and business unit it applies to.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateRoleDto {
    private String role;
    private String customerUniqueId;
    private String businessUnit;
}
