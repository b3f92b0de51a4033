/*
 * Lombok-generated bean holding a new password and its repeated entry.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.Data;

@Data
public class ResetPasswordDto {
    private String password;
    private String repeatPassword;
}
