/*
 * Lombok-generated bean holding scheduling and access settings plus a tag set without duplicates;
 * addTag and removeTag change that set in place.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StarLabSettingsDto {
    private String name;
    private String cron;
    private Integer module;
    private Integer executorId;
    private String access;
    private String visibility;
    /**
     * With the no-argument constructor the tags start empty, and the HashSet ignores a repeated
     * tag and keeps no order.
     */
    private Set<String> tags = new HashSet<>();
    private List<ModuleParentDto> parentOptions = new ArrayList<>();
    private Integer interval;
    @Deprecated
    private String executor;

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void removeTag(String tag) {
        if(tags.contains(tag)) {
            tags.remove(tag);
        }
    }
}
