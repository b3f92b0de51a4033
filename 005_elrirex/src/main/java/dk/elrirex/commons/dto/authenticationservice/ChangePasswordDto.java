/*
 * Carries a password change: the old password plus the new one entered twice.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.Data;

@Data
public class ChangePasswordDto {
    private String oldPassword;
    private String newPassword;
    private String repeatNewPassword;
}
