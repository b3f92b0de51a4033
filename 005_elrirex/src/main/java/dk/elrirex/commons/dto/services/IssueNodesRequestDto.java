/*
 * A titled and described request about a list of issue nodes that names who changed it. Made with
 * no arguments, it starts with an empty node list.
 */
package dk.elrirex.commons.dto.services;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class IssueNodesRequestDto {
	private String changedBy;
	private String description;
	private List<IssueNodeDto> nodes = new ArrayList<IssueNodeDto>();
	private String title;
}
