/*
 * A plant's name together with the display name to show for it.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ViolaListPlant {

    private String name;
    private String displayName;

}
