/*
 * Wraps user settings as a string-to-string map, empty after no-argument construction but taken as
 * given by the all-fields constructor.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserSettingsDto {

    private Map<String, String> settings = new HashMap<>();

}
