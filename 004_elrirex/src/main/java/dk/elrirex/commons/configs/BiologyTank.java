/*
 * Mutable data holder for one biology tank's number, aeration setup, rotor count, dimensions,
 * diffuser data and dosing and control switches. Lombok generates the accessors, equals/hashCode,
 * toString and the no-arg constructor.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonProperty;

import dk.elrirex.commons.configs.modules.SurfaceAerationType;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class BiologyTank {

    private Integer tankNumber;
    private TankAerationType tankAerationType;
    private Integer numberOfRotors;
    /**
     * Starts as an empty list for the no-arg and single-argument constructors. The full
     * constructor stores the given reference as it is, which may be null.
     */
    private List<SurfaceAerationType> surfaceAerationTypes = new ArrayList<>();
    private Double tankVolume;
    private Double tankDepth;
    private Double tankDiffuserCoverage;
    private Double tankDiffuserHeight;
    private Integer useOurSwitch;

    /**
     * Keeps the JSON name "nDosing"; without the annotation, Jackson would derive a lower-cased
     * name from the Lombok getter getNDosing.
     */
    @JsonProperty("nDosing")
    private Integer nDosing;
    @JsonProperty("pDosing")
    private Integer pDosing;
    private Integer mixerControlActive;
    /**
     * Defaults to 0 except through the full constructor, which may set it to any value, including
     * null.
     */
    private Integer useMbbrSwitch = 0;

    /**
     * Sets only the tank number; all other fields keep their defaults.
     */
    public BiologyTank(Integer tankNumber) {
        this.tankNumber = tankNumber;
    }

    public BiologyTank(Integer tankNumber, TankAerationType tankAerationType, Integer numberOfRotors, List<SurfaceAerationType> surfaceAerationTypes, Double tankVolume, Double tankDepth, Double tankDiffuserCoverage, Double tankDiffuserHeight, Integer useOurSwitch, Integer nDosing, Integer pDosing, Integer mixerControlActive, Integer useMbbrSwitch) {
        this.tankNumber = tankNumber;
        this.tankAerationType = tankAerationType;
        this.numberOfRotors = numberOfRotors;
        this.surfaceAerationTypes = surfaceAerationTypes;
        this.tankVolume = tankVolume;
        this.tankDepth = tankDepth;
        this.tankDiffuserCoverage = tankDiffuserCoverage;
        this.tankDiffuserHeight = tankDiffuserHeight;
        this.useOurSwitch = useOurSwitch;
        this.nDosing = nDosing;
        this.pDosing = pDosing;
        this.mixerControlActive = mixerControlActive;
        this.useMbbrSwitch = useMbbrSwitch;
    }
}
