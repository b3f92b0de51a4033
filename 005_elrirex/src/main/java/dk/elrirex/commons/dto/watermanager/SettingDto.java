/*
 * Carries a list of setting taps with an optional checksum and timestamp; each constructor fills a
 * different subset of fields, and addTaps grows the list step by step.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.parameter.SettingTap;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class SettingDto {
    private String checksum;
    private List<SettingTap> taps;
    private ZonedDateTime timestamp;

    public SettingDto(List<SettingTap> taps) {
        this.taps = taps;
    }

    public SettingDto(String checksum, List<SettingTap> taps) {
        this.checksum = checksum;
        this.taps = taps;
    }

    /**
     * When taps is null the passed list is adopted itself rather than copied, so later calls add
     * into that caller's list.
     */
    public void addTaps(List<SettingTap> tap) {
        if (taps == null) {
            taps = tap;
        } else {
            taps.addAll(tap);
        }
    }
}
