/*
 * Bean of editable user profile fields, display preferences and a picture; Lombok generates
 * accessors and both constructors.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateUserDto {
    private String title;
    private String firstName;
    private String lastName;
    private String occupation;
    private String contactPhone;
    private String mobilePhone;
    private String language;
    private String timeZone;
    private DefaultView defaultView;
    /**
     * Lombok's generated equals and hashCode compare these bytes by content, not by array
     * identity.
     */
    private byte[] picture;

}
