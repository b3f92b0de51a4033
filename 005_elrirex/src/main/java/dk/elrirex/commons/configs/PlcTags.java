/*
 * Lombok data holder pairing a list of PlcTag entries with the time the set was last modified.
 */
package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlcTags {
    private ZonedDateTime lastModified;
    private List<PlcTag> plcTags;
}
