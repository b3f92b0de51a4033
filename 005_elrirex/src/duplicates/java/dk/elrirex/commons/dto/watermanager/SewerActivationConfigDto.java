/*
 * Lombok data holder for a checksum string, two numeric overflow test-mode values and nested
 * report settings, with generated accessors, equality and text output.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.dto.watermanager.sewer.SewerReportSettings;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SewerActivationConfigDto {

    private String checksum;
    private int overflowTestModeSw;
    private long overflowTestModeLimit;
    private SewerReportSettings reportSettings;

}
