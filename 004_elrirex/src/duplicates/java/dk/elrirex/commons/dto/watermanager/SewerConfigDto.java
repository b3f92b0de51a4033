/*
 * Carries a Stations configuration with a ZonedDateTime checksum, an edit-blocking flag and a
 * changedBy name.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.sewerview.Stations;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class SewerConfigDto {

	/**
	 * Sets only the configuration, so checksum and changedBy stay null and blockEditing stays
	 * false.
	 */
	public SewerConfigDto(Stations sewerConfig) {
		this.sewerConfig = sewerConfig;
	}

	private ZonedDateTime checksum;
	private Stations sewerConfig;
	private boolean blockEditing;
	private String changedBy;

}
