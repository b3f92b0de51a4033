/*
 * JSON content paired with a config filename and a numeric module id, built either from raw
 * strings or from a Config.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.Config;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode cover the inherited JsonDto fields as well as filename and moduleId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigFileDto extends JsonDto {
    private String filename;
    private Integer moduleId;

    public ConfigFileDto(String json, String moduleId, String filename) {
        super(json);
        this.filename = filename;
        // Parses the id: "12" gives 12, while a non-numeric string throws NumberFormatException.
        this.moduleId = Integer.valueOf(moduleId);
    }

    public ConfigFileDto(Config config) {
        super(config.getContent());
        this.filename = config.getFilename();
        this.moduleId = Integer.valueOf(config.getModuleId());
    }

    /**
     * Leaves filename and moduleId null; JsonDto's no-argument constructor runs implicitly.
     */
    public ConfigFileDto() {

    }

}
