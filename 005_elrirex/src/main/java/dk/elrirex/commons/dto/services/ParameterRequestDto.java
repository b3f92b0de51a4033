/*
 * The only constructor takes all four fields in declaration order, so reordering them changes its
 * signature.
 */
package dk.elrirex.commons.dto.services;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ParameterRequestDto {
    String parameterKey;
    int moduleId;
    String line;
    String subUnitElement;
}
