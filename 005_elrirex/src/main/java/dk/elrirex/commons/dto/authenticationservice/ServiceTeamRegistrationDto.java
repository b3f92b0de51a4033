/*
 * Adds a business unit, customer id and set of plant names to the inherited registration data;
 * Lombok's all-args constructor takes only these three fields.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ServiceTeamRegistrationDto extends RegistrationDto {
    private String businessUnit;
    private String customerUniqueId;
    private Set<String> plants;
}
