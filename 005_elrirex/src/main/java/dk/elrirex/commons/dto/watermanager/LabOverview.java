/*
 * Summary of one module: its identity, who created and changed it and when, run strategy, last-run
 * outcome and visibility.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LabOverview {
    private Integer moduleId;
    private String name;
    private String catagory;
    private String createdBy;
    private ZonedDateTime createdAt;
    private String changedBy;
    private ZonedDateTime editedAt;
    private String runStrategy;




    private String lastRunStatus;
    private ZonedDateTime lastRunTime;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int lastRunDuration;

    private String visibility;
}
