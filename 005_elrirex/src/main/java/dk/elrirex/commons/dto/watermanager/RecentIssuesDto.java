/*
 * Wraps a list of RecentIssue entries in one object, with Lombok accessors, equals, hashCode and
 * both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.RecentIssue;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RecentIssuesDto {
    private List<RecentIssue> recentIssues;
}
