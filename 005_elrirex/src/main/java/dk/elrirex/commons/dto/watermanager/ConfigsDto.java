/*
 * Wraps a list of configs as ConfigDto items, in the input's order, adding to fields inherited
 * from ModuleMainDto.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ConfigsDto extends ModuleMainDto {
    private List<ConfigDto> configs;

    /**
     * The ModuleMainDto fields are left unset here, and a null list throws when streamed.
     */
    public ConfigsDto(List<Config> config) {
        configs = config.stream()
            .map(item -> new ConfigDto(item) )
            .collect(Collectors.toList());
    }

}
