package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.Param;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class LocationItem is used to define a specific location on the plant. The LocationItem is used in DataItems,
 * ForecastItems and EventItems to define which location the data or event belongs to. 
 * <br/><br/>
 * When data is saved to the database an identifier will automatically be appended to the subType to indicate that the data
 * comes from a custom script and not from a standard feature. 
 * <br/><br/>
 * When data is read from the database an identifier will also be appended to the subType so that only data from starlabs can be read
 * unless you set 'standardData=true'.
 * <br/><br/>
 * Below are two examples showing first how to get data from starlabs and then how to get data from standard features:
 * 
 * <code>
 * void readDataStarlab() {<br/>
 * <tab/>LocationItem locationItemA = new LocationItem("TEST", "", "A", "TEST", true);<br/>
 * <tab/>DataItem newData = database.readLatestData(10, locationItemA);<br/>
 * }<br/>
 * 
 * void readDataStandard() {<br/>
 * <tab/>LocationItem locationItemB = new LocationItem("TEST", "STANDARD", "B", "TEST", true, true);<br/>
 * <tab/>DataItem newDataB = database.readLatestData(10, locationItemB);<br/>
 * }<br/>
 * </code>
 */
@ClassDoc("The Class LocationItem is used to define a specific location on the plant. The LocationItem is used in DataItems, "
        + "ForecastItems and EventItems to define which location the data or event belongs to. \n\n"
        + " When data is saved to the database an identifier will automatically be appended to the subType to indicate that the data "
        + "comes from a custom script and not from a standard feature.\n\n"
        + " When data is read from the database an identifier will also be appended to the subType so that only data from starlabs can be read "
        + "unless you set 'standardData=true'.\n\n"
        + "  Below are two examples showing first how to get data from starlabs and then how to get data from standard features:")
@ExampleDoc("""
            void readDataStarlab() {
                LocationItem locationItemA = new LocationItem("TEST", "", "A", "TEST", true);
                DataItem newData = database.readLatestData(10, locationItemA);
            }
            
            void readDataStandard() {
                LocationItem locationItemB = new LocationItem("TEST", "STANDARD", "B", "TEST", true, true);
                DataItem newDataB = database.readLatestData(10, locationItemB);
            }""")
@Data
@NoArgsConstructor
public class LocationItem {

    @FieldDoc("Represents the unit of operation on the plant, e.g. biology or settling")
    private String unitOperation;
    @FieldDoc("Represents the sub unit of operation on the plant, e.g. a specific line, blower or rotor")
    private String subUnitOperation;
    @FieldDoc("Represents the type of measuring unit, e.g. NO3, pH, temperature etc.")
    private String type;
    @FieldDoc("Represents additional information about the type")
    private String subType;
    @FieldDoc("If true location can be used in all starlabs. Default is false")
    private boolean general;
    @FieldDoc("If true data can be read from standard modules. If false data can only be read from starlabs. Default is false")
    private boolean standardData;
    @FieldDoc("Optional unit, used for conversion between SI and imperial")
    private Unit unit;

    /**
     * Leaves general and standardData false unless the subType contains "_starlab".
     */
    @ConstructorDoc
    public LocationItem(@Param("unitOperation") String unitOperation, @Param("subUnitOperation") String subUnitOperation,
            @Param("type") String type, @Param("subType") String subType) {
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
        // Runs last so it overrides any general value set above. Only the constructors run it; the
        // Lombok setters and the no-arg constructor leave general as it is.
        checkGeneralSubType();
    }

    @ConstructorDoc
    public LocationItem(@Param("unitOperation") String unitOperation, @Param("subUnitOperation") String subUnitOperation,
            @Param("type") String type, @Param("subType") String subType, @Param("general") boolean general) {
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
        this.general = general;
        // Even an explicit general=false becomes true when the subType contains "_starlab".
        checkGeneralSubType();
    }

    @ConstructorDoc
    public LocationItem(@Param("unitOperation") String unitOperation, @Param("subUnitOperation") String subUnitOperation,
            @Param("type") String type, @Param("subType") String subType, @Param("general") boolean general,
            @Param("standardData") boolean standardData) {
        this.unitOperation = unitOperation;
        this.subUnitOperation = subUnitOperation;
        this.type = type;
        this.subType = subType;
        this.general = general;
        this.standardData = standardData;
        checkGeneralSubType();
    }

    // Sub types marked as starlab data are always usable in all starlabs
    private void checkGeneralSubType() {
        if (subType != null) {
            // Matches "_starlab" anywhere in the subType, not only at the end.
            if (subType.contains("_starlab")) {
                general = true;
            }
        }
    }

    /**
     * Empty parts are dropped, so no double dots appear. A null part is printed as "null". For
     * example ("BIO", "", "NO3", null) gives "BIO.NO3.null".
     */
    @MethodDoc("Returns a string on the form: UNITOPERATION.SUBUNITOPERATION.TYPE.SUBTYPE")
    public String toLocationString() {
        List<String> list = Arrays.asList(unitOperation, subUnitOperation, type, subType);
        return list.stream().filter(s -> !"".equals(s)).map(String::valueOf).collect(Collectors.joining("."));
    }

    /**
     * Compares only the four location strings and ignores general, standardData and unit. The
     * Lombok equals compares those too. Two null fields count as equal. A subclass instance never
     * matches because of the exact class check.
     */
    public boolean compareWithoutBooleans(LocationItem other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        if (subType == null) {
            if (other.subType != null)
                return false;
        } else if (!subType.equals(other.subType))
            return false;
        if (subUnitOperation == null) {
            if (other.subUnitOperation != null)
                return false;
        } else if (!subUnitOperation.equals(other.subUnitOperation))
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        if (unitOperation == null) {
            if (other.unitOperation != null)
                return false;
        } else if (!unitOperation.equals(other.unitOperation))
            return false;
        return true;
    }

}
