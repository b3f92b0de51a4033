/*
 * Carries one public flag saying whether aliases are requested; Lombok adds accessors alongside
 * direct field access.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SpecialNamesRequestDto {

    public boolean aliasesRequested;

}
