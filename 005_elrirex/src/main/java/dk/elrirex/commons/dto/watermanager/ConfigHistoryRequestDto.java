/*
 * Bean holding a module id and a list of filenames, with an explicit no-argument constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.Data;

@Data
public class ConfigHistoryRequestDto {

    private Integer moduleId;

    private List<String> filenames;

    public ConfigHistoryRequestDto() {

    }

}
