/*
 * Lists module kinds, each paired with a display label that the Lombok-generated constructor
 * stores and getDescriptorId() returns. Labels are not derived mechanically from the constant
 * names: PHASEOXYGEN maps to "Sus", and spacing and casing vary, as in "SewerView" versus
 * "Sewerflex", so any lookup by label must use the exact string.
 */
package dk.elrirex.commons.cloud.location;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum ModuleEnum {
    AIRSUPPLY("Air Supply"),
    ANAMMOXDO("AnammoxDo"),
    ANAMMOXAER("AnammoxAer"),
    ANAMMOXLOAD("AnammoxLoad"),
    CARBON("Carbon"),
    DQC("Dqc"),
    METAL("Metal Dosing"),
    MIXER("Mixer"),
    RETURNSLUDGE("Return Sludge"),
    MBRRAS("Mbr Ras"),
    COMPENSATION("Compensation"),
    PHASEOXYGEN("Sus"),
    RECIRCULATION("Recirculation"),
    SLUDGEAGE("Sludge Age"),
    STORMWATERMODE("Storm Water Mode"),
    MAXFLOW("Max Flow"),
    SANDBOX("Sandbox"),
    SEWERVIEW("SewerView"),
    SEWERFLEX("Sewerflex"),
    SEWERRTC("SewerRTC"),
    GRITCHAMBER("GritChamber"),
    EQUALIZATION("Equalization"),
    POSTMETAL("Post Metal Dosing"),
    DYNAMICVOLUME("Dynamic Volume"),
    STANDBY("Standby"),
    FIRSTFLUSH("First Flush"),
    DONITROGENMPC("DONitrogenMPC"),
    PROCESSPRECISION("Process Precision"),
    PREDIFLOC("Predifloc"),
    FLOWDISTRIBUTIONBIO("Flow Distribution Bio"),
    FLOWDISTRIBUTIONSETTLING("Flow Distribution Settling"),
    BIOPMIXER("BioP Mixer"),
    BLOWERPRESSURE("Blower Pressure"),
    CARBONPOSTDN("Carbon Post DN"),
    NDOSING("N Dosing"),
    PDOSING("P Dosing"),
    N2OEMISSION("N2o Emission"),
    DNA("Dna");

    /**
     * Set once per constant by the constructor; Lombok generates only a getter for it, no setter.
     */
    private String descriptorId;
}
