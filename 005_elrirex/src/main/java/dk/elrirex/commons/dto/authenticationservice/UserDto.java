/*
 * Carries one user's account, contact, permission and preference fields as a Lombok bean with
 * getters, setters, equals/hashCode, no-argument and all-fields constructors, and a builder whose
 * toBuilder() starts from an existing instance's values.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true, builderClassName = "UserBuilder")
@NoArgsConstructor
@AllArgsConstructor
public class UserDto {

    private String uniqueId;
    private String username;
    private String contactPhone;
    private String mobilePhone;
    private String title;
    private String firstName;
    private String lastName;
    private String occupation;
    private String customer;
    private String businessUnit;
    private boolean active;
    private boolean hasPassword;
    private List<String> plants;
    private List<PlantPermissionsDto> plantPermissions;
    private String role;
    private long passwordSetTime;
    private long lastAuthenticated;
    private String language;
    private String timeZone;
    private DefaultView defaultView;
    private Long createdDate;
    private byte[] picture;
    private boolean waterManagerEdit;

    /**
     * Unlike the primitive flags above, which default to false, this wrapper stays null until set,
     * giving a third "unset" state.
     */
    private Boolean rightToDeleteUser;
}
