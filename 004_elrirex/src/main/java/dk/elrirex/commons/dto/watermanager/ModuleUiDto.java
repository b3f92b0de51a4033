/*
 * Builds a UI entry for a module from a Descriptor. When a StarLabModuleDto is given, access,
 * visibility, plant-or-sewer side and category come from it; otherwise the side and category are
 * derived from the descriptor type through OsgiModuleEnum. After construction, placeLinesStatus or
 * placeStatus fills the lines list with LineStatusDto entries. Modules sort by type string, and a
 * null type sorts first.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.Category;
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

    private Category category;


    /**
     * Without a starlab value, access and visibility stay null, and the descriptor's type string
     * drives both derived fields.
     */
    public ModuleUiDto(Descriptor descriptor, StarLabModuleDto starlab) {
        this.name = descriptor.getName();
        this.type = descriptor.getType();
        this.id = descriptor.getId();
        if (starlab != null) {
            this.access = starlab.getAccess();
            this.visibility = starlab.getVisibility();
            this.plantOrSewer = starlab.getPlantOrSewer();
            this.category = starlab.getCategory();
        } else {
            this.plantOrSewer = getPlantOrSewerEnum(descriptor.getType());
            this.category = getStandardModuleCategory(descriptor.getType());
        }
    }

    /**
     * Returns null for a null type or a name OsgiModuleEnum does not resolve. The switch has no
     * default, so it must cover every enum constant to compile, and a new constant in
     * OsgiModuleEnum needs a case here. For example, DQC maps to HIDE and OVERFLOW maps to SEWER.
     */
    private Category getStandardModuleCategory(String type) {
        if (type == null) {
            return null;
        }
        var enumFromName = OsgiModuleEnum.getEnumFromName(type);
        if (enumFromName == null) {
            return null;
        }
        return switch(enumFromName) {
            case AIRSUPPLY,
                    ANITAMOXDO,
                    ANITAMOXLOAD,
                    BIOPMIXER,
                    BLOWERPRESSURE,
                    RECIRCULATION,
                    RETURNSLUDGE,
                    SLUDGEAGE,
                    STANDBY,
                    SUS,
                    CARBON,
                    CARBONPOSTDN,
                    DONITROGENMPC,
                    EQUALIZATION,
                    FIRSTFLUSH,
                    FLOWDISTRIBUTIONBIO,
                    FLOWDISTRIBUTIONSETTLING,
                    GRITCHAMBER,
                    STORMWATERMODE,
                    PREDIFLOC,
                    POSTMETAL,
                    PDOSING,
                    NDOSING,
                    MIXER,
                    METAL,
                    MBRRAS,
                    MAXFLOW -> Category.OPERATION;
            case CALENDAR,
                    KPI,
                    PROCESSPRECISION,
                    DQC -> Category.HIDE;
            case DNA,
                    N2OEMISSION,
                    STORMWATERFORECAST -> Category.INSIGHT;
            case INFLOWANDINFILTRATION,
                    RAINFALL,
                    SEWERVIEW,
                    SEWERRTC,
                    SEWERFLEX,
                    OVERFLOW-> Category.SEWER;
            case SANDBOX -> Category.CUSTOM;
        };
    }

    /**
     * Uses the same lookup as the category mapping but yields the plant or sewer side. CALENDAR,
     * DQC and SANDBOX give null, as do null or unresolved types. EQUALIZATION, for example, is
     * OPERATION by category but BOTH here.
     */
    private PlantOrSewerEnum getPlantOrSewerEnum(String type) {
        if (type == null) {
            return null;
        }
        var enumFromName = OsgiModuleEnum.getEnumFromName(type);
        if (enumFromName == null) {
             return null;
        }
        return switch (enumFromName) {
            case AIRSUPPLY,
                    ANITAMOXDO,
                    ANITAMOXLOAD,
                    BIOPMIXER,
                    BLOWERPRESSURE,
                    RECIRCULATION,
                    RETURNSLUDGE,
                    SLUDGEAGE,
                    STANDBY,
                    SUS,
                    CARBON,
                    CARBONPOSTDN,
                    DONITROGENMPC,
                    FIRSTFLUSH,
                    FLOWDISTRIBUTIONBIO,
                    FLOWDISTRIBUTIONSETTLING,
                    GRITCHAMBER,
                    PREDIFLOC,
                    POSTMETAL,
                    PDOSING,
                    NDOSING,
                    MIXER,
                    METAL,
                    MBRRAS,
                    MAXFLOW,
                    KPI,
                    PROCESSPRECISION,
                    DNA,
                    N2OEMISSION-> PlantOrSewerEnum.PLANT;
            case EQUALIZATION,
                    STORMWATERMODE,
                    STORMWATERFORECAST -> PlantOrSewerEnum.BOTH;
            case CALENDAR,
                    DQC,
                    SANDBOX   -> null;
            case INFLOWANDINFILTRATION,
                    RAINFALL,
                    SEWERVIEW,
                    SEWERRTC,
                    SEWERFLEX,
                    OVERFLOW-> PlantOrSewerEnum.SEWER;
        };
    }

    @Override
    public int compareTo(ModuleUiDto other) {
        // A null type on this module returns -1 before the other type is checked. Otherwise the
        // two types compare as plain, case-sensitive strings.
        if (type == null) {
            return -1;
        }
        if (other.getType() == null) {
            return 1;
        }
        return type.compareTo(other.getType());
    }

    /**
     * With no watchdog entries, lines come only from statuses that have control levels. Otherwise
     * each watchdog entry becomes one line, named by its key with its value as controlling, and is
     * matched to the first LineStatus whose id equals the key. A watchdog without a matching
     * status still yields a line, with only name and controlling set.
     */
    public void placeLinesStatus(List<LineStatus> lineStatus, Map<String, Double> watchdogs) {
        if (watchdogs == null || watchdogs.isEmpty()) {
            placeStatus(lineStatus);
        } else {
            // Matches the exact, case-sensitive type "Sandbox". With key P1 and module id 7, the
            // status searched for is P1_7.
            if ("Sandbox".equals(this.type)) {
                // Sandbox line ids carry the module id as suffix
                this.lines = watchdogs.entrySet().stream()
                        .map(mapper -> new LineStatusDto(mapper.getKey(), mapper.getValue(),
                                lineStatus.stream().filter(predicate -> predicate.getLineId()
                                                .equals(mapper.getKey() + "_" + this.id))
                                        .findFirst()))
                        .collect(Collectors.toList());
            } else {
                // Each watchdog key scans the whole status list, so the cost grows with the number
                // of watchdogs times the number of statuses.
                this.lines = watchdogs.entrySet().stream()
                        .map(mapper -> new LineStatusDto(mapper.getKey(), mapper.getValue(),
                                lineStatus.stream().filter(predicate -> predicate.getLineId()
                                                .equals(mapper.getKey()))
                                        .findFirst()))
                        .collect(Collectors.toList());
            }
        }
        // Sorts by line name through LineStatusDto.compareTo. Both branches assign lines before
        // this point.
        Collections.sort(this.lines);
    }

    /**
     * Each kept line is named by its line id, and unlike the watchdog path, no controlling value
     * is set.
     */
    public void placeStatus(List<LineStatus> linesStatus) {
        this.lines = linesStatus.stream()
                .filter(line -> !line.getControlLevelStatuses().isEmpty())
                .map(LineStatusDto::new)
                .collect(Collectors.toList());
    }
}
