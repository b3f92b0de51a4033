/*
 * Carries an R script request: script text, library and function names, and named variables as
 * objects.
 */
package dk.elrirex.commons.cloud.starlab;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RScriptRequestDto {

    private String script;

    private String library;

    private String function;

    /**
     * Starts as an empty HashMap unless the all-arguments constructor replaces it with the map
     * passed in.
     */
    private Map<String, Object> variables = new HashMap<>();

    public RScriptRequestDto(String script, String library, String function) {
        this.script = script;
        this.library = library;
        this.function = function;
    }

}
