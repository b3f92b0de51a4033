/*
 * Collection of per-module statuses, with links for the collection as a whole; addLink creates the
 * list on first use when it is null.
 */
package dk.elrirex.commons.cloud.web;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ModuleStatusesDto {
    private List<ModuleStatusDto> moduleStatus;
    private List<Link> links;

    public void addLink(Link link) {
        if (links == null) {
            links = new ArrayList<>();
        }
        links.add(link);
    }
}
