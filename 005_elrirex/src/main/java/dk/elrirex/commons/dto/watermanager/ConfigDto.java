/*
 * Config file DTO built from a stored Config by the parent constructor; its Lombok equality also
 * compares the parent's fields.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ConfigDto extends ConfigFileDto {

    public ConfigDto(Config config) {
        super(config);
    }

}
