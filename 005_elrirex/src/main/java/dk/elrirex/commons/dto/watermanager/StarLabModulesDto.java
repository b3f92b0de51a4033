/*
 * Collects StarLabModuleDto entries in a list that starts out empty, so add works right after
 * construction and appends without checking for duplicates.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class StarLabModulesDto {

    private List<StarLabModuleDto> modules = new ArrayList<>();

    public void add(StarLabModuleDto module) {
        modules.add(module);
    }
}
