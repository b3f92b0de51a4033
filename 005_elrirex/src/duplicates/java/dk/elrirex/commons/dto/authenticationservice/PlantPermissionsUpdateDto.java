/*
 * Carries the same twelve AccessType areas as PlantPermissionsDto but with no plant name, so the
 * target plant must be given separately; Lombok adds accessors, equality, toString, a no-arg
 * constructor and a twelve-argument one.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlantPermissionsUpdateDto {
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
    /**
     * Because plcTags is declared last, it is the final argument of the Lombok twelve-argument
     * constructor; it stays null unless that constructor or its setter is used.
     */
    private AccessType plcTags;

    // Leaves plcTags unset
    public PlantPermissionsUpdateDto(AccessType sewer, AccessType controls, AccessType events, AccessType lab, AccessType dqc, AccessType overview,
                                     AccessType kpi, AccessType ioList, AccessType plantList, AccessType plantConfig, AccessType userAdmin) {
        this.sewer = sewer;
        this.controls = controls;
        this.events = events;
        this.lab = lab;
        this.dqc = dqc;
        this.overview = overview;
        this.kpi = kpi;
        this.ioList = ioList;
        this.plantList = plantList;
        this.plantConfig = plantConfig;
        this.userAdmin = userAdmin;
    }
}
