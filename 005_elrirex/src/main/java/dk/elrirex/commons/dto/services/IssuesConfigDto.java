/*
 * Issue configuration holding a checksum, average and buffer times and per-module settings; update
 * stores new times and flags which of them changed.
 */
package dk.elrirex.commons.dto.services;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class IssuesConfigDto {
	private String checksum;
	private Double averageTime;
	/**
	 * Transient, so Lombok leaves these flags out of equals and hashCode.
	 */
	private transient boolean averageNew;
	private Double bufferTime;
	private transient boolean bufferNew;
	private List<IssueModuleDto> modules = new ArrayList<IssueModuleDto>();	
	/**
	 * Both arguments must be non-null, since equals is called on them; flags are only set to true
	 * here, never cleared.
	 */
	public void update(Double average, Double buffer) {
		if(!average.equals(averageTime)) {
			setAverageTime(average);
			setAverageNew(true);
		}
		if(!buffer.equals(bufferTime)) {
			setBufferTime(buffer);
			setBufferNew(true);
		}
	}

}
