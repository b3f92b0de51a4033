/*
 * Builds a list of GroovyScriptDto entries from Config records, one entry per record, in the input
 * order.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class GroovyScriptHistoryDto {
    private List<GroovyScriptDto> groovyScripts = new ArrayList<>();

    public GroovyScriptHistoryDto(List<Config> groovyConfigs) {
        // Copies only content and timestamp, so every entry's changedBy stays null; a null
        // argument throws NullPointerException at stream().
        this.groovyScripts = groovyConfigs
                .stream()
                .map(groovy -> new GroovyScriptDto(groovy.getContent(), groovy.getTimestamp()))
                .collect(Collectors.toList());
    }
}
