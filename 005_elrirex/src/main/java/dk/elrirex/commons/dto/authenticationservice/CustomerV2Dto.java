/*
 * A customer and its plants. Made with no arguments, it starts with an empty display name and an
 * empty plant list, not null.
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
public class CustomerV2Dto {
    private String name;
    private String displayName = "";
    private List<PlantV2Dto> plants = new ArrayList<>();
}
