/*
 * Bundles the named statuses of OPC servers with one shared timestamp.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class OpcServerStatus {

	/**
	 * Starts empty, so entries can be added without a null check.
	 */
	private List<OpcStatus> serverStatuses = new ArrayList<>();
	private ZonedDateTime timestamp;

	/**
	 * One server's name and status, both as plain strings.
	 */
	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	public static class OpcStatus {
		private String serverName;
		private String serverStatus;
	}
}
