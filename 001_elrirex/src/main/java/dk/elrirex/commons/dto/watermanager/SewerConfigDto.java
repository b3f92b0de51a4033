package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.sewerview.Stations;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO (Data Transfer Object) class used to transfer sewer system configuration
 * in the Watermanager system. This class encapsulates the sewer system
 * station configuration together with change details.
 * 
 * <p>Example usage:
 * <pre>
 * SewerConfigDto config = new SewerConfigDto(stationsObject);
 * config.setBlockEditing(false);
 * config.setChangedBy("admin");
 * </pre>
 * </p>
 * 
 * @see Stations
 */
@Data
@NoArgsConstructor
public class SewerConfigDto {
    /** 
     * Checksum of the configuration, held as a timestamp.
     */
    private ZonedDateTime checksum;
    
    /** 
     * The sewer system station configuration.
     */
    private Stations sewerConfig;
    
    /** 
     * Flag indicating if editing of the configuration is blocked.
     */
    private boolean blockEditing;
    
    /** 
     * Identifier of the person making the changes.
     */
    private String changedBy;
    
    /** 
     * Title of the sewer system configuration.
     */
    private String title;
    
    /** 
     * Description of the sewer system configuration.
     */
    private String description;

    /**
     * Constructor that initializes the configuration with a Stations object.
     * 
     * @param stations The sewer system configuration
     */
    public SewerConfigDto(Stations stations) {
        // Only the station configuration is set here; checksum, changedBy, title and description
        // stay null and blockEditing stays false until their setters are called. The given
        // Stations reference is stored as passed, so later changes to that object show through
        // this DTO.
        this.sewerConfig = stations;
    }
}
