/*
 * Wraps a list of ConfigFileDto built from a set of Config objects, one entry per config.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class ConfigFilesDto {
    private List<ConfigFileDto> configs;

    public ConfigFilesDto(Set<Config> configs) {
        // Each Config goes through ConfigFileDto(Config), so the list follows the set's iteration
        // order.
        this.configs = configs.stream().map(ConfigFileDto::new).collect(Collectors.toList());
    }

    /**
     * Leaves configs null rather than empty.
     */
    public ConfigFilesDto() {

    }

}
