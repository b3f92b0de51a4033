/*
 * Converts a PlantPermissionsDto into twelve int fields, each holding the ordinal of the matching
 * permission value. Lombok generates accessors, equality and toString. The only constructor needs
 * a source object, so there is no empty instance.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PermissionsDto {

    private int sewer;
    private int controls;
    private int events;
    private int lab;
    private int dqc;
    private int overview;
    private int kpi;
    private int ioList;
    private int plantList;
    private int plantConfig;
    private int userAdmin;
    private int plcTags;

    /**
     * Ordinals follow the declaration order of each value's type, so reordering its constants
     * changes every stored number. A getter that returns null throws NullPointerException here.
     */
    public PermissionsDto(PlantPermissionsDto plantPermissions) {
        sewer = plantPermissions.getSewer().ordinal();
        controls = plantPermissions.getControls().ordinal();
        events = plantPermissions.getEvents().ordinal();
        lab = plantPermissions.getLab().ordinal();
        dqc = plantPermissions.getDqc().ordinal();
        overview = plantPermissions.getOverview().ordinal();
        kpi = plantPermissions.getKpi().ordinal();
        ioList = plantPermissions.getIoList().ordinal();
        plantList = plantPermissions.getPlantList().ordinal();
        plantConfig = plantPermissions.getPlantConfig().ordinal();
        userAdmin = plantPermissions.getUserAdmin().ordinal();
        plcTags = plantPermissions.getPlcTags().ordinal();
    }
}
