/*
 * Holds a module id, a line and its parameters; only a no-arg constructor exists, so fields are
 * set through setters.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ParametersDto {

    private Integer moduleId;
    private String line;

    private List<Parameter> parameters;
}
