package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.dto.watermanager.sewer.SewerReportSettings;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO (Data Transfer Object) class used to transfer sewer system activation configuration
 * in the Watermanager system. This class encapsulates the overflow test mode and
 * reporting settings.
 * 
 * <p>Example usage:
 * <pre>
 * SewerActivationConfigDto config = new SewerActivationConfigDto();
 * config.setOverflowTestModeSw(1);
 * config.setOverflowTestModeLimit(1000L);
 * config.setChangedBy("admin");
 * </pre>
 * </p>
 */
@Data
@NoArgsConstructor
public class SewerActivationConfigDto {
    /** 
     * Checksum of the configuration.
     */
    private String checksum;
    
    /** 
     * Switch for the overflow test mode.
     */
    private int overflowTestModeSw;
    
    /** 
     * Limit value for the overflow test mode.
     */
    private long overflowTestModeLimit;
    
    /** 
     * Settings for sewer system reporting.
     */
    private SewerReportSettings reportSettings;
    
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
}
