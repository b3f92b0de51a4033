/*
 * Lombok data holder wrapping a Stations configuration together with a timestamp-typed checksum
 * and a flag that blocks editing.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.sewerview.Stations;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SewerConfigDto {
    private ZonedDateTime checksum;
    private Stations sewerConfig;
    private boolean blockEditing;

    /**
     * Sets only the stations, so checksum stays null and blockEditing stays false.
     */
    public SewerConfigDto(Stations stations) {
        this.sewerConfig = stations;
    }
}
