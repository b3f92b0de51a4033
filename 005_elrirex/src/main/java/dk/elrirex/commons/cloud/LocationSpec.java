package dk.elrirex.commons.cloud;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ClassDoc("The Class LocationSpec is used to define a specific location on the plant. The LocationSpec is used in Data and Events to define which location the data or event belongs to.")
@Getter
@Setter
@NoArgsConstructor
public class LocationSpec implements Serializable {

    /**
     * Fixed so that serialized instances stay readable as long as this value and the field layout
     * are kept.
     */
    private static final long serialVersionUID = -9199469151012155904L;

    @FieldDoc("Represents the unit of operation on the plant, e.g. biology or settling")
    private String unitOperation;

    @FieldDoc("Represents the sub unit of operation on the plant, e.g. a specific line, blower or rotor")
    private String subUnitOperation;

    @FieldDoc("Represents the type of measuring unit, e.g. NO3, pH, temperature etc.")
    private String type;

    @FieldDoc("Represents additional information about the type")
    private String subType;

    /**
     * Not part of equals or hashCode, so two specs with different units are treated as the same
     * location.
     */
    @FieldDoc("SI unit of the data")
    private Unit unit;

    /**
     * Set only through the setter or copied by copy(); no constructor takes it, and it is ignored
     * by equals and hashCode.
     */
    @FieldDoc("Plant specific display name")
    private String alias;

    /**
     * Leaves unit and alias null; the parts are stored exactly as given, with no check for null or
     * empty.
     */
    @ConstructorDoc
    public LocationSpec(@Param("unitOperation") String unitOperation, @Param("subUnitOperation") String subUnitOperation, @Param("type") String type, @Param("subType") String subType) {
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
    }

    @ConstructorDoc
    public LocationSpec(@Param("unitOperation") String unitOperation, @Param("subUnitOperation") String subUnitOperation, @Param("type") String type, @Param("subType") String subType, @Param("unit") Unit unit) {
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
        this.unit = unit;
    }

    /**
     * In the enum overloads each enum argument is stored through toString(), and a null enum
     * argument throws NullPointerException. String arguments are stored as given.
     */
    public LocationSpec(UnitOperationEnum unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, String subType) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType;
    }

    public LocationSpec(UnitOperationEnum unitOperation, SubUnitOperationEnum subUnitOperation, String type, String subType) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type;
        this.subType = subType;
    }

    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, TypeEnum type, String subType) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType;
    }

    /**
     * A ModuleEnum sub type is stored by name(), the declared constant name, unlike the other
     * enums, which go through toString(). The two differ if toString() is overridden.
     */
    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, TypeEnum type, ModuleEnum subType) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType.name();
    }

    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, String type, String subType) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, String subType) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType;
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, ModuleEnum subType) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType.name();
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, String type, String subType) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type;
        this.subType = subType;
    }

    public LocationSpec(String unitOperation, String subUnitOperation, TypeEnum type, String subType) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType;
    }

    /**
     * The five-argument overloads convert enums the same way as the four-argument ones and also
     * store the unit.
     */
    public LocationSpec(UnitOperationEnum unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(UnitOperationEnum unitOperation, SubUnitOperationEnum subUnitOperation, String type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type;
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, TypeEnum type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, TypeEnum type, ModuleEnum subType, Unit unit) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType.name();
        this.unit = unit;
    }

    public LocationSpec(UnitOperationEnum unitOperation, String subUnitOperation, String type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation.toString();
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, TypeEnum type, ModuleEnum subType, Unit unit) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type.toString();
        this.subType = subType.name();
        this.unit = unit;
    }

    public LocationSpec(String unitOperation, SubUnitOperationEnum subUnitOperation, String type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation.toString();
        this.type = type;
        this.subType = subType;
        this.unit = unit;
    }

    public LocationSpec(String unitOperation, String subUnitOperation, TypeEnum type, String subType, Unit unit) {
        super();
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type.toString();
        this.subType = subType;
        this.unit = unit;
    }

    public static String getLine(int line) {
        return "LINE " + line;
    }

    public static String getGroup(int group) {
        return "GROUP " + group;
    }

    /**
     * For example, getMetalDosingGroup(4) gives "P PRECIPITATION GROUP 4".
     */
    public static String getMetalDosingGroup(int group) {
        return "P PRECIPITATION GROUP " + group;
    }

    public static String getBiologyLine(int line) {
        return "BIOLOGY LINE " + line;
    }

    public static String getRejectLine(int line) {
        return "REJECT LINE " + line;
    }

    public static String getSettlingLine(int line) {
        return "SETTLING LINE " + line;
    }

    public static String getPrimaryLine(int line) {
        return "PRIMARY LINE " + line;
    }

    public static String getTertiaryLine(int line) {
        return "TERTIARY LINE " + line;
    }

    public static String getHighRateLine(int line) {
        return "HIGHRATE LINE " + line;
    }

    public static String getPostDNLine(int line) {
        return "POSTDN LINE " + line;
    }

    public static String getMbrLine(int line) {
        return "MBR LINE " + line;
    }

    public static String getTank(int tank) {
        return "TANK " + tank;
    }

    public static String getBioPTank(int tank) {
        return "BIOPTANK " + tank;
    }

    public static String getUnit(int unit) {
        return "UNIT " + unit;
    }

    public static String getFilter(int filter) {
        return "FILTER " + filter;
    }

    public static String getLocation(int location) {
        return "LOCATION " + location;
    }

    public static String getMixer(int mixer) {
        return "MIXER " + mixer;
    }

    public static String getGauge(int gauge) {
        return "GAUGE " + gauge;
    }

    public static String getBlower(int blower) {
        return "BLOWER " + blower;
    }

    public static String getRotor(int rotor) {
        return "ROTOR " + rotor;
    }

    public static String getValve(int valve) {
        return "VALVE " + valve;
    }

    public static String getGritChamber(int gritChamber) {
        return "GRITCHAMBER " + gritChamber;
    }

    public static String getPressure(int pressure) {
        return "PRESSURE " + pressure;
    }

    public static String getBlowerStation(int blowerStation) {
        return "BLOWERSTATION " + blowerStation;
    }

    /**
     * Builds a dotted path from the four name parts in a fixed order: unit operation, sub unit
     * operation, type, sub type. Unit and alias are left out.
     */
    public String toText() {
        List<String> names = new ArrayList<>();
        // Each part is checked with isEmpty() and must therefore be non-null, otherwise a
        // NullPointerException is thrown. Empty parts are skipped instead of leaving doubled dots.
        if (!unitOperation.isEmpty()) {
            names.add(unitOperation);
        }
        if (!subUnitOperation.isEmpty()) {
            names.add(subUnitOperation);
        }
        if (!type.isEmpty()) {
            names.add(type);
        }
        if (!subType.isEmpty()) {
            names.add(subType);
        }
        return names.stream().collect(Collectors.joining("."));
    }

    /**
     * Must use the same fields as equals: the four name parts, with a null part counted as 0.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 before adding the next part's hash, so the
        // order of the parts affects the result. Int overflow simply wraps around.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((subType == null) ? 0 : subType.hashCode());
        result = prime * result + ((unitOperation == null) ? 0 : unitOperation.hashCode());
        result = prime * result + ((subUnitOperation == null) ? 0 : subUnitOperation.hashCode());
        return result;
    }

    /**
     * Compares only the four name parts, treating two nulls as equal. Unit and alias are not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass is never equal to a plain
        // LocationSpec.
        if (getClass() != obj.getClass()) {
            return false;
        }
        LocationSpec other = (LocationSpec) obj;
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        if (subType == null) {
            if (other.subType != null) {
                return false;
            }
        } else if (!subType.equals(other.subType)) {
            return false;
        }
        if (unitOperation == null) {
            if (other.unitOperation != null) {
                return false;
            }
        } else if (!unitOperation.equals(other.unitOperation)) {
            return false;
        }
        if (subUnitOperation == null) {
            if (other.subUnitOperation != null) {
                return false;
            }
        } else if (!subUnitOperation.equals(other.subUnitOperation)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Unlike toText, all four parts are always printed, with "null" for null parts. For
        // example, parts "A", "", "B" and null give "LocationSpec[A..B.null]".
        return "LocationSpec[" + unitOperation + "." + subUnitOperation + "." + type + "." + subType + "]";
    }

    /**
     * Goes through the all-string five-argument constructor, so the copy holds the same string and
     * Unit references. It is equal to the original and has the same hash.
     */
    public LocationSpec copy() {
        LocationSpec copy = new LocationSpec(unitOperation, subUnitOperation, type, subType, unit);
        // Alias needs its own step because no constructor accepts it.
        copy.setAlias(alias);
        return copy;
    }
}
