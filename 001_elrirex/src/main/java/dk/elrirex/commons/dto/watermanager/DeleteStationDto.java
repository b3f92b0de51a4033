package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DTO (Data Transfer Object) class used to delete a monitoring station
 * from the Watermanager water management system. This class encapsulates
 * the station name and change details for the station removal operation.
 * 
 * <p>Example usage:
 * <pre>
 * DeleteStationDto deleteRequest = new DeleteStationDto();
 * deleteRequest.setStationName("Main Pump Station");
 * deleteRequest.setChangedBy("admin");
 * </pre>
 * </p>
 */
@Data
@NoArgsConstructor
public class DeleteStationDto {
    /** 
     * The name of the monitoring station to be deleted.
     */
    private String stationName;
    
    /** 
     * The identifier of the person or system that initiated the deletion.
     */
    private String changedBy;
}
