/*
 * Holds IO signal groups together with the time they were last modified, with Lombok generating
 * accessors and both constructors.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.IOSignalGroup;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IOSignalsConfigDto {
    private ZonedDateTime lastModified;
    private List<IOSignalGroup> ioGroups;
}
