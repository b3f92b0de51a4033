/*
 * Bundles what a module run needs: module id, Groovy script, parameter list and a cap on database
 * items per call, with Lombok-generated constructors and accessors.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.dto.watermanager.GroovyScriptDto;
import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RunRequestDto {

    private int moduleId;
    private GroovyScriptDto groovy;
    private List<Parameter> parameters;
    private int maxDatabaseItemsPerCall;


}
