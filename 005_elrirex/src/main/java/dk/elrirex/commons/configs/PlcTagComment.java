/*
 * Records one comment tied to a LocationSpec: who created it, when, and the message text, with
 * Lombok accessors.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PlcTagComment {
    private LocationSpec locationSpec;
    private String createdBy;
    private ZonedDateTime time;
    private String msg;
}
