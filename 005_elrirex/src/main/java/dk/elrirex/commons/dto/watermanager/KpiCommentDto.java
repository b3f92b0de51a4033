/*
 * A comment on one KPI, identified by its id, with a timestamp and the user recorded in changedBy.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KpiCommentDto {
    private String kpiId;
    private ZonedDateTime timestamp;
    private String comment;
    private String changedBy;
}
