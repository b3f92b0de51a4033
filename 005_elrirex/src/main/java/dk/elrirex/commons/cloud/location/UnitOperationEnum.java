/*
 * Plain enum whose only behaviour is a string check against the constant's name.
 */
package dk.elrirex.commons.cloud.location;

/**
 * Stages in the wastewater treatment plant
 */
public enum UnitOperationEnum {

    BIOLOGY,
    OUTLET,
    PRIMARY,
    PRIMARYSETTLER,
    SECONDARYSETTLER,
    WWTP,
    INLET,
    CATCHMENT,
    ANAEROBICDIGESTER,
    REJECT,
    SLUDGE,
    BIOSTYR,
    BIOFILTER,
    TERTIARY,
    HIGHRATE,
    MBR;

    /**
     * Exact, case-sensitive comparison: "MBR" matches MBR, "mbr" does not, and null returns false
     * instead of throwing.
     */
    public boolean match(String unitOperation) {
        return this.name().equals(unitOperation);
    }
}
