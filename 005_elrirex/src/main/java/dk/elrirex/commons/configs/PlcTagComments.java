/*
 * Groups PlcTagComment entries with a single lastChanged time for the whole list; Lombok supplies
 * accessors and both constructors.
 */
package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlcTagComments {
    private ZonedDateTime lastChanged;
    private List<PlcTagComment> comments;
}
