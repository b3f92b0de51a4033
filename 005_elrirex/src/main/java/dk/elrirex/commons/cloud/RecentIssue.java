/*
 * Plain Lombok data holder for one recent issue: when it was entered, the unit's location, a
 * reason with its argument string, translatable and non-translatable text, and an event id.
 */
package dk.elrirex.commons.cloud;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class RecentIssue {
    private ZonedDateTime entryTime;                        // Date and time
    private LocationSpec locationSpec;                      // Location of the unit
    private String reason;
    private String reasonArgs;                              // Arguments for the reason
    private String translatableText;
    private String nonTranslatableText;
    private String eventUniqueId;
}
