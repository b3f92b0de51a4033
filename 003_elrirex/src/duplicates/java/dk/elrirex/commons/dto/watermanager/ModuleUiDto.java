/*
 * Builds the UI view of one module from a Descriptor and optional StarLab settings, classifying it
 * as plant, sewer or both and attaching per-line status. The constructor fills the identity
 * fields. It then either copies access, visibility and classification from the StarLab DTO or
 * derives the classification from the type. lines stays null until placeLinesStatus or placeStatus
 * fills it. Instances order by type.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.OsgiModuleEnum;
import dk.elrirex.commons.cloud.status.LineStatus;
import dk.elrirex.commons.descriptors.Descriptor;
import dk.elrirex.commons.dto.watermanager.sewer.PlantOrSewerEnum;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModuleUiDto implements Comparable<ModuleUiDto> {

	private String type;
	private String name;
	private Integer id;
	private String access;
	private String visibility;
	private PlantOrSewerEnum plantOrSewer;
	private List<LineStatusDto> lines;
	private List<String> moduleKeys;

	public ModuleUiDto(Descriptor descriptor, StarLabModuleDto starlab) {
		super();
		this.name = descriptor.getName();
		this.type = descriptor.getType();
		this.id = descriptor.getId();

		if (starlab != null) {
			this.access = starlab.getAccess();
			this.visibility = starlab.getVisibility();
			this.plantOrSewer = starlab.getPlantOrSewer();
		} else {
			// Without StarLab data, access and visibility stay null and the classification rests
			// on the type string alone.
			this.plantOrSewer = getPlantOrSewerEnum(descriptor.getType());
		}
	}

	/**
	 * Maps a type name through OsgiModuleEnum to a classification. A null type, a name the lookup
	 * does not recognise, and the sandbox, calendar and DQC modules all yield null.
	 */
	private PlantOrSewerEnum getPlantOrSewerEnum(String type) {
		if (type == null) {
			return null;
		}
		OsgiModuleEnum enumFromName = OsgiModuleEnum.getEnumFromName(type);

		if (enumFromName == null) {
			return null;
		}
		// The switch has no default, so it compiles only while every OsgiModuleEnum constant is
		// listed, and adding a constant needs a case here.
		return switch (enumFromName) {
			case SEWERFLEX, SEWERRTC, SEWERVIEW, OVERFLOW, RAINFALL,
					INFLOWANDINFILTRATION -> PlantOrSewerEnum.SEWER;
			case SANDBOX, CALENDAR, DQC -> null;
			case STORMWATERFORECAST, STORMWATERMODE, EQUALIZATION -> PlantOrSewerEnum.BOTH;
			case AIRSUPPLY, RETURNSLUDGE, RECIRCULATION, PROCESSPRECISION, PREDIFLOC, POSTMETAL, PDOSING,
					N2OEMISSION, ANITAMOXDO, ANITAMOXLOAD, BIOPMIXER, BLOWERPRESSURE, CARBON, CARBONPOSTDN, DNA,
					DONITROGENMPC, FIRSTFLUSH, FLOWDISTRIBUTIONBIO, FLOWDISTRIBUTIONSETTLING, GRITCHAMBER, KPI,
					MAXFLOW, MBRRAS, METAL, MIXER, NDOSING, SLUDGEAGE, STANDBY, SUS -> PlantOrSewerEnum.PLANT;
		};
	}

	@Override
	public int compareTo(ModuleUiDto o) {
		// A null type sorts before any other, so untyped modules come first.
		if (this.type == null) {
			return -1;
		}
		if (o.getType() == null) {
			return 1;
		}
		return this.type.compareTo(o.getType());
	}

	/**
	 * With watchdogs, each watchdog entry gives one LineStatusDto pairing its value with the first
	 * status whose line id matches. Without watchdogs, only the statuses are used. Either way the
	 * lines end sorted by LineStatusDto's own ordering.
	 */
	public void placeLinesStatus(List<LineStatus> lineStatus, Map<String, Double> watchdogs) {
		if (watchdogs == null || watchdogs.isEmpty()) {
			placeStatus(lineStatus);
		} else {
			// Sandbox status ids carry the module id as a suffix, e.g. watchdog key "L1" on module
			// 7 matches line id "L1_7".
			if ("Sandbox".equals(this.type)) {
				this.lines = watchdogs.entrySet()
						.stream()
						.map(mapper -> new LineStatusDto(mapper.getKey(),
								mapper.getValue(),
								lineStatus.stream()
										  .filter(predicate -> predicate.getLineId()
																		.equals(mapper.getKey() + "_" + this.id))
										  .findFirst()))
						.collect(Collectors.toList());
			} else {
				this.lines = watchdogs.entrySet()
						.stream()
						.map(mapper -> new LineStatusDto(mapper.getKey(),
								mapper.getValue(),
								lineStatus.stream()
										  .filter(predicate -> predicate.getLineId()
																		.equals(mapper.getKey()))
										  .findFirst()))
						.collect(Collectors.toList());
			}
		}
		Collections.sort(this.lines);
	}

	/**
	 * Lines with an empty control-level status list are dropped.
	 */
	public void placeStatus(List<LineStatus> linesStatus) {
		this.lines = linesStatus.stream()
				.filter(line -> !line.getControlLevelStatuses().isEmpty())
				.map(LineStatusDto::new)
				.collect(Collectors.toList());
	}

}
