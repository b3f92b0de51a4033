/*
 * Carries export settings: last-modified time, a URL, sampling interval, mode and a list of PlcUrl
 * entries, all as plain strings or values.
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
public class PlcExportConfig {
    private ZonedDateTime lastModified;
    private String aqvUrl;
    private String samplingInterval;
    private String mode;
    private List<PlcUrl> plcUrls;
}
