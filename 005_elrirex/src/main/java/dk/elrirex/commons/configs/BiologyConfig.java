/*
 * Describes one biology as a whole: its lines, process type, aeration type, dosing point count,
 * blower stations and two kinds of line groups. Lombok supplies accessors, equality and the no-arg
 * and all-field constructors, while the two hand-written constructors cover shorter argument sets.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Generic biology configuration describing the layout of a single biology.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BiologyConfig {
    private AerationType aerationType;
    private List<BiologyLine> lines;
    private ProcessType processType;
    private Integer numberOfDosingPoints;
    /**
     * Both group lists start empty rather than null, so constructors that do not set them still
     * leave iterable lists.
     */
    private List<BlowerStation> blowerStations = new ArrayList<>();
    private List<BiologyLineGroup> lineGroups = new ArrayList<>();
    /**
     * Pins the JSON name, since Jackson would otherwise derive a different name from the
     * Lombok-generated getter for this field.
     */
    @JsonProperty("pPrecipitationGroups")
    private List<BiologyLineGroup> pPrecipitationGroups = new ArrayList<>();
    private String changedBy;

    /**
     * Leaves aerationType and changedBy null and both group lists at their empty defaults; a null
     * blowerStations argument replaces the empty default with null.
     */
    public BiologyConfig(
            List<BiologyLine> lines,
            ProcessType processType,
            Integer numberOfDosingPoints,
            List<BlowerStation> blowerStations) {
        this.lines = lines;
        this.processType = processType;
        this.numberOfDosingPoints = numberOfDosingPoints;
        this.blowerStations = blowerStations;
    }

    public BiologyConfig(
            List<BiologyLine> lines,
            ProcessType processType,
            Integer numberOfDosingPoints,
            List<BlowerStation> blowerStations,
            List<BiologyLineGroup> lineGroups,
            List<BiologyLineGroup> pPrecipitationGroups) {
        this.lines = lines;
        this.processType = processType;
        this.numberOfDosingPoints = numberOfDosingPoints;
        this.blowerStations = blowerStations;
        this.lineGroups = lineGroups;
        this.pPrecipitationGroups = pPrecipitationGroups;
    }
}
