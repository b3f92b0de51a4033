/*
 * The only constructor takes language, then moduleId, in field order.
 */
package dk.elrirex.commons.dto.services;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ParameterNameRequestDto {
    String language;
    int moduleId;
}
