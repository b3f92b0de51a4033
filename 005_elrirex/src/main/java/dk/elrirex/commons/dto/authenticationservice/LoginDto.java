/*
 * Bundles a login's tokens with the user and a customer list, which starts empty rather than null
 * under the no-args constructor.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginDto {
    private String jwtToken;
    private String refreshToken;
    private UserDto user;
    private List<CustomerV2Dto> customers = new ArrayList<>();
}
