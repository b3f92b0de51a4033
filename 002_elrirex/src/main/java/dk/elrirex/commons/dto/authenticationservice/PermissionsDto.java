/*
 * Flattens a PlantPermissionsDto into one int per permission area, using each enum value's
 * ordinal. Lombok adds accessors, equals/hashCode, toString and a no-arg constructor.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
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
    private int alias;
    private int customCharts;

	/**
	 * Each int is the enum constant's declaration position, so a value that is the third constant
	 * becomes 2, and reordering that enum's constants changes every stored number. A null returned
	 * by any of the first twelve getters makes the ordinal() call throw NullPointerException.
	 */
	public PermissionsDto(PlantPermissionsDto plantPermissions) {
		this.sewer = plantPermissions.getSewer().ordinal();
		this.controls = plantPermissions.getControls().ordinal();
		this.events = plantPermissions.getEvents().ordinal();
		this.lab = plantPermissions.getLab().ordinal();
		this.dqc = plantPermissions.getDqc().ordinal();
		this.overview = plantPermissions.getOverview().ordinal();
		this.kpi = plantPermissions.getKpi().ordinal();
		this.ioList = plantPermissions.getIoList().ordinal();
		this.plantList = plantPermissions.getPlantList().ordinal();
		this.plantConfig = plantPermissions.getPlantConfig().ordinal();
		this.userAdmin = plantPermissions.getUserAdmin().ordinal();
		this.plcTags = plantPermissions.getPlcTags().ordinal();
		// Alias and customCharts may be null; they then stay 0, the same number as the enum's
		// first constant, so a missing value cannot be told apart from that level.
		if (plantPermissions.getAlias() != null)
			this.alias = plantPermissions.getAlias().ordinal();
		if (plantPermissions.getCustomCharts() != null)
			this.customCharts = plantPermissions.getCustomCharts().ordinal();
    }
}
