/*
 * Data holder carrying a node type and a checksum; the one-argument constructor sets only the node
 * and leaves the checksum null.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.dqc.DqcNodeType;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DqcNodeDto {
	
	private String 		checksum;
	private DqcNodeType node;
	
	public DqcNodeDto(DqcNodeType dqcNodeType) {
		node = dqcNodeType;
	}
}
