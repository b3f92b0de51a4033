/*
 * Holds one plant's name together with an AccessType for each of twelve permission areas; Lombok
 * generates the accessors, equals, hashCode, toString and both constructors.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlantPermissionsDto {
    /**
     * The all-args constructor takes plant first, then the twelve areas in declared order.
     */
    private String plant;
    private AccessType sewer;
    private AccessType controls;
    private AccessType events;
    private AccessType lab;
    private AccessType dqc;
    private AccessType overview;
    private AccessType kpi;
    private AccessType ioList;
    private AccessType plantList;
    private AccessType plantConfig;
    private AccessType userAdmin;
    private AccessType plcTags;
}
