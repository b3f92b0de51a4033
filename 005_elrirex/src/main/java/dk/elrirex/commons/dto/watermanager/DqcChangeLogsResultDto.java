/*
 * Returns the DQC change logs found for a change log request.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.DqcChangeLog;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcChangeLogsResultDto {
    private List<DqcChangeLog> changeLogs;
}
