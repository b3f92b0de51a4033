/*
 * Holds a list of RScriptDto entries built from Config entries, with Lombok accessors and an empty
 * constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RScriptsDto {

    private List<RScriptDto> scripts;

    /**
     * Maps each Config to an RScriptDto with its filename, content and timestamp, keeping the
     * input order. changedBy stays null in every entry, and a null list throws.
     */
    public RScriptsDto(List<Config> scripts) {
        this.scripts = scripts
                .stream()
                .map(script -> new RScriptDto(
                        script.getFilename(),
                        script.getContent(),
                        script.getTimestamp()))
                .collect(Collectors.toList());
    }
}
