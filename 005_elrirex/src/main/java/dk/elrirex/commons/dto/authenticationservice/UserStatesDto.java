/*
 * Wraps a list of user states with Lombok accessors; addState appends one entry, and the list
 * starts empty after the no-args constructor.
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
public class UserStatesDto {

    List<UserStateDto> states = new ArrayList<>();

    public void addState(UserStateDto userStateDto) {
        states.add(userStateDto);
    }
}
