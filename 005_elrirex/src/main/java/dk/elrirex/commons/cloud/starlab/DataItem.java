package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;

import java.time.ZonedDateTime;
import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The Class DataItem is used to represent any data related to the plant.
 * <p>
 * The following is an example of how to save a DataItem in the Database:
 * 
 * <pre>
 * <code>
 * <b>void</b> saveData(LocationItem locationItem) {
 *     ZonedDateTime now = ZonedDateTime.now();
 *     <b>DataItem</b> data = <b>new</b> DataItem(0.0, 0.0, now, locationItem);
 *     database.writeData(data);
 * }
 * </code>
 * </pre>
 */
@ClassDoc("The Class DataItem is used to represent any data related to the plant.\n\nThe following is an example of how to save a DataItem in the Database:")
@ExampleDoc("void saveData(LocationItem locationItem) {\n    ZonedDateTime now = ZonedDateTime.now();\n    DataItem data = new DataItem(0.0, 0.0, now, locationItem);\n    database.writeData(data);\n}")
@Data
@NoArgsConstructor
@EqualsAndHashCode
public class DataItem {

    /**
     * Quality is a flag held as a double. Only exactly 0 counts as good, and toString labels every
     * other value as bad.
     */
    public static final double QUALITY_GOOD = 0;

    public static final double QUALITY_BAD = 1;

    /** Represents the value of the data */
    @FieldDoc("Represents the value of the data")
    private Double value;
    /** Represents the quality of the data measurement */
    @FieldDoc("Represents the quality of the data measurement")
    private Double quality;

    /** Represents the time that the data item is saved in the database */
    @FieldDoc("Represents the time that the data item is saved in the database")
    protected ZonedDateTime entryTime;
    /** Represents the time that the data was measured */
    @FieldDoc("Represents the time that the data was measured")
    protected ZonedDateTime time;
    /** Represents the location on the plant, where the data was measured */
    @FieldDoc("Represents the location on the plant, where the data was measured")
    protected LocationItem locationItem;

    /**
     * entryTime is not set here and stays null until assigned separately.
     */
    @ConstructorDoc
    public DataItem(@Param("value") Double value, @Param("quality") Double quality, @Param("time") ZonedDateTime time,
            @Param("locationItem") LocationItem locationItem) {
        super();
        this.value = value;
        this.quality = quality;
        this.time = time;
        this.locationItem = locationItem;
    }

    /**
     * Null fields are left out, so an empty item prints just "Data:". entryTime is never printed.
     */
    @Override
    public String toString() {
        String s = "Data:";
        if (value != null) {
            // Locale.ENGLISH forces a dot as the decimal separator, so 3.14159 prints as 3.14.
            s += String.format(Locale.ENGLISH, " %.2f", value);
        }
        if (quality != null) {
            // This is an exact comparison with 0, so a value such as 0.5 or NaN prints as BAD.
            if (quality.doubleValue() == QUALITY_GOOD)
                s += " (GOOD)";
            else
                s += " (BAD)";
        }
        if (time != null) {
            s += String.format(" [%s]", time);
        }
        if (locationItem != null) {
            s += String.format(" [%s]", locationItem);
        }
        return s;
    }
}
