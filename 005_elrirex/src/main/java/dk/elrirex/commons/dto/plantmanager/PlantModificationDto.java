/*
 * Abstract mutable bean of plant settings, where generated equality and hash code cover every
 * field declared here.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public abstract class PlantModificationDto {

    private String displayName;
    private String timezone;
    private String release;
    private int memory;
    private String comment;
    private boolean active;
    private String projectManager;
    private String processEngineer;
    private String technicalContact;
    private String technicalContactComment;
    private String accountNumber;
    /**
     * Defaults to NO only through the no-args constructor; the all-args constructor assigns
     * whatever is passed, including null.
     */
    private OpcAlarmCreationPolicy opcAlarmCreationPolicy = OpcAlarmCreationPolicy.NO;
    private String opcAlarmStartTime = "22-01-2017";
    private boolean fargate;
    /**
     * Boxed, so unlike memory it can stay null when unset.
     */
    private Integer cpu;
    private String cloneOfPlantUniqueId;
    private String logLevel;
    private String country;

}
