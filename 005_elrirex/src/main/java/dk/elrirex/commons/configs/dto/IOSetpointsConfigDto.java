/*
 * Holds IO setpoint groups with the time the set was last modified, as a Lombok data object.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.IOSetpointGroup;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IOSetpointsConfigDto {

    private ZonedDateTime lastModified;
    private List<IOSetpointGroup> setpointGroups;

}
