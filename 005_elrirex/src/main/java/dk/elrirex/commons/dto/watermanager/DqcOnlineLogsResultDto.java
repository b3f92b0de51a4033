/*
 * Result holder wrapping a list of online log entries; Lombok supplies empty and all-argument
 * constructors plus accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.DqcOnlineLog;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class DqcOnlineLogsResultDto {

	private List<DqcOnlineLog> onlineLogs;
}
