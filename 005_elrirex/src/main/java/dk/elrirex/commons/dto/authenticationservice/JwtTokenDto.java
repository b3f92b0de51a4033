/*
 * Carries the access and refresh tokens and, optionally, a required authentication type; Jackson
 * leaves null fields out of the JSON.
 */
package dk.elrirex.commons.dto.authenticationservice;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JwtTokenDto {
    private String jwtToken;
    private String refreshToken;
    private AuthenticationType requiredAuthenticationCode;

    /**
     * Leaves requiredAuthenticationCode null, so it is omitted when serialized.
     */
    public JwtTokenDto(String jwtToken, String refreshToken) {
        this.jwtToken = jwtToken;
        this.refreshToken = refreshToken;
    }
}
