/*
 * Spring-managed bean holding a browseDetails flag, null until set.
 */
package dk.elrirex.opcbridge.configuration;

import lombok.Data;

import org.springframework.stereotype.Component;

@Component
@Data
public class BrowseConfig {
    private Boolean browseDetails;
}
