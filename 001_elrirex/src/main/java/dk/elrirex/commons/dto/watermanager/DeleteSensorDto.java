package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO (Data Transfer Object) class used to delete a monitoring sensor
 * in the Watermanager water management system. This class encapsulates
 * the location information and change details for the sensor
 * to be removed.
 * 
 * <p>Example usage:
 * <pre>
 * DeleteSensorDto deleteRequest = new DeleteSensorDto();
 * deleteRequest.setLocation(sensorLocation);
 * deleteRequest.setChangedBy("admin");
 * </pre>
 * </p>
 * 
 * @see LocationSpec
 */
@Data
@NoArgsConstructor
public class DeleteSensorDto {
    /** 
     * The location specification identifying the sensor to be deleted.
     */
    private LocationSpec location; 
    
    /** 
     * The identifier of the person or system that initiated the deletion.
     */
    private String changedBy;
}
