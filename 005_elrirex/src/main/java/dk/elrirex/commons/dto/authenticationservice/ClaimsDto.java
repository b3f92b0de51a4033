/*
 * Holds a JWT's claims, which create fills by parsing the token's payload JSON into these fields
 * with Gson.
 */
package dk.elrirex.commons.dto.authenticationservice;

import com.google.gson.Gson;

import java.util.Base64;
import java.util.List;

import lombok.Data;

@Data
public class ClaimsDto {
    private String sub;
    private String role;
    private String customer;
    private DefaultView defaultView;
    private List<String> plants;
    private List<PlantAccessDto> plantAccess;
    private List<String> features;
    private String language;
    private long iat;
    private long exp;

    public ClaimsDto() {
    };

    // Reads the claims from the token's payload segment; the signature is not checked here.
    public static ClaimsDto create(String token) {
        // A null or empty token yields an instance with every field unset, not an error.
        if (token == null || token.isEmpty()) {
            return new ClaimsDto();
        }

        Gson gson = new Gson();
        // The payload is the second dot-separated segment, so a token without a dot throws
        // ArrayIndexOutOfBoundsException.
        String payload = token.split("\\.")[1];
        String claims = new String(Base64.getUrlDecoder().decode(payload));

        return gson.fromJson(claims, ClaimsDto.class);
    }
}
