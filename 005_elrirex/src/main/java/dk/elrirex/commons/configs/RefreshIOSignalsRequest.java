/*
 * Lombok request payload carrying one timestamp, modifiedAfter, for refreshing IO signals.
 */
package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RefreshIOSignalsRequest {
    private ZonedDateTime modifiedAfter;
}
