package dk.elrirex.commons.dto.plantmanager;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok builds equals and hashCode from every field, the templates list included, so changing any
 * field after the object is stored in a hash-based set or map changes its hash. toString prints
 * every field, including all contact phone numbers and emails. Unset primitives read as 0 or
 * false, so memory and rMemory cannot tell "not given" from zero. Boolean getters are named
 * isActive and isEnableRServer, and the rMemory getter is getRMemory.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PlantInfoDto {

    /**
     * Plant ID
     */
    private String uniqueId;

    /**
     * Customer ID
     */
    private String customerId;

    /**
     * Plant name
     */
    private String name;

    /**
     * Date of creation
     */
    private long creationTime;

    /**
     * Last deployed version
     */
    private String deployedVersion;

    /**
     * Comment for the plant
     */
    private String comment;

    /**
     * Deployment type of the plant
     */
    private String deploymentType;

    /**
     * Viola release to use for this plant.
     */
    private String violaRelease;

    /**
     * Memory the viola java component is running with
     */
    private int memory;

    /**
     * Project manager
     */
    private String projectManager;

    /**
     * Process engineer
     */
    private String processEngineer;

    /**
     * Name of plant manager
     */
    private String plantManagerName;

    /**
     * Phone number of plant manager
     */
    private String plantManagerPhone;

    /**
     * Email of plant manager
     */
    private String plantManagerEmail;

    /**
     * Name of plant STAR contact
     */
    private String starContactName;

    /**
     * Phone number of plant STAR contact
     */
    private String starContactPhone;

    /**
     * Email of plant STAR contact
     */
    private String starContactEmail;

    /**
     * Name of plant SRO PLC contact
     */
    private String sroPlcContactName;

    /**
     * Phone number of plant SRO PLC contact
     */
    private String sroPlcContactPhone;

    /**
     * Email of plant SRO PLC contact
     */
    private String sroPlcContactEmail;

    /**
     * Name of plant IT contact
     */
    private String itContactName;

    /**
     * Phone number of plant IT contact
     */
    private String itContactPhone;

    /**
     * Email of plant IT contact
     */
    private String itContactEmail;

    /**
     * Whether the plant is active
     */
    private boolean active;

    /**
     * List of templates to use in this plant.
     */
    private List<String> templates;


    /**
     * Start time for OPC alarm creation
     */
    private String opcAlarmStartTime;

    /**
     * Settings for OPC alarm creation for the plant
     */
    private OpcAlarmCreationPolicy opcAlarm;

    /**
     * Whether to enable RServer functionality on the plant
     */
    private boolean enableRServer;

    /**
     * Memory for R on the plant
     */
    private int rMemory;

}
