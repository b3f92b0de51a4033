/*
 * Describes one activity as either a module parameter change or a DQC change. getTime reads the
 * timestamp from whichever change log matches the activity type.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.configs.DqcChangeLog;
import dk.elrirex.commons.configs.ParameterChangeLog;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ActivityDto {

    private ActivityType activityType;
    private Integer moduleId;
    private String moduleName;
    private ParameterChangeLog parameterChangeLog;
    private DqcChangeLog dqcChangeLog;

    public ActivityDto(ActivityType type, int moduleId, String moduleName, ParameterChangeLog parameterChangeLog) {
        activityType = type;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.parameterChangeLog = parameterChangeLog;
    }

    /**
     * With this constructor, moduleId, moduleName and parameterChangeLog stay null.
     */
    public ActivityDto(ActivityType type, DqcChangeLog dqcChangeLog) {
        activityType = type;
        this.dqcChangeLog = dqcChangeLog;
    }

    
    /**
     * DQC reads dqcChangeLog, and any other type reads parameterChangeLog, so MODULE and PROCESS
     * activities need that log set.
     */
    public ZonedDateTime getTime() {
        return activityType == ActivityType.DQC ? dqcChangeLog.getTime() : parameterChangeLog.getTime();
    }
}
