/*
 * Holds a log string and a checksum string, with Lombok-generated accessors and equality.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode @ToString @NoArgsConstructor @AllArgsConstructor
public class LogDto {
	@Getter @Setter
	private String checksum;
	@Getter @Setter
	private String log;
	
	/**
	 * Sets only the log and leaves checksum null.
	 */
	public LogDto(String log) {
		this.log = log;
	}
}
