/*
 * Holds one measured value for a plant location with its quality, measurement time, database entry
 * time, source and unit, and Lombok generates the accessors, equals and hashCode. Callers build it
 * through either constructor or through setters. Both timestamps pass through custom Jackson
 * serializers when converted to and from JSON. The hand-written getLocationSpec, toString and
 * cloneData replace or add to Lombok's output: the location is handed out through copy(), the text
 * form shows only value, quality, time and location, and cloneData builds a new instance field by
 * field.
 */
package dk.elrirex.commons.cloud;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;
import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeJacksonSerializer;
import dk.elrirex.commons.json.deserializers.ZonedDateTimeJacksonDeserializer;

import java.time.ZonedDateTime;
import java.util.Locale;

import lombok.NoArgsConstructor;

@ClassDoc(
    value = "The Class Data is used to represent any data related to the plant.\n\n"
          + "The following is an example of how to save Data to the Database:")
@ExampleDoc(title = "", value = """
    void saveData(LocationSpec locationSpec) {
        ZonedDateTime now = ZonedDateTime.now();
        Data data = new Data(0.0, 0.0, now, locationSpec);
        database.writeData(data);
    }""")
@lombok.Data
@NoArgsConstructor
public class Data {


    @FieldDoc("Represents the value of the data")
    private Double value;

    @FieldDoc("Represents the quality of the data measurement")
    private Double quality;

    /**
     * Both timestamps use the same serializer pair, so entryTime and time share one JSON format.
     */
    @JsonSerialize(using = ZonedDateTimeJacksonSerializer.class)
    @JsonDeserialize(using = ZonedDateTimeJacksonDeserializer.class)
    @FieldDoc("Represents the time that the data or event is saved in the database")
    protected ZonedDateTime entryTime;

    @JsonSerialize(using = ZonedDateTimeJacksonSerializer.class)
    @JsonDeserialize(using = ZonedDateTimeJacksonDeserializer.class)
    @FieldDoc("Represents the time that the data was measured or event occured")
    protected ZonedDateTime time;

    @FieldDoc("Represents the location on the plant, where the data was measured or event occured")
    protected LocationSpec locationSpec;

    /**
     * No constructor sets source; it is filled only through the Lombok setter, as cloneData does.
     */
    protected String source;

    /**
     * Quality works as a flag: toString treats exactly 0 as good and every other non-null value as
     * bad.
     */
    public static final double QUALITY_GOOD = 0d;
    public static final double QUALITY_BAD = 1d;

    private String unit;


    /**
     * Replaces the Lombok getter: a non-null location is returned as locationSpec.copy() rather
     * than the field itself, and null stays null.
     */
    public LocationSpec getLocationSpec() {
        return locationSpec == null ? null : locationSpec.copy();
    }

    /**
     * Leaves unit, entryTime and source null.
     */
    @ConstructorDoc
    public Data(
            @Param("value") Double value,
            @Param("quality") Double quality,
            @Param("time") ZonedDateTime time,
            @Param("locationSpec") LocationSpec locationSpec) {
        this.value = value;
        this.quality = quality;
        this.time = time;
        this.locationSpec = locationSpec;
    }

    public Data(
            Double value,
            Double quality,
            String unit,
            ZonedDateTime time,
            ZonedDateTime entryTime,
            LocationSpec locationSpec) {
        this.value = value;
        this.quality = quality;
        this.unit = unit;
        this.time = time;
        this.entryTime = entryTime;
        this.locationSpec = locationSpec;
    }

    @Override
    public String toString() {
        String s = "Data:";
        if (value != null) {
            // Locale.ENGLISH keeps a dot as the decimal separator, so 3.14159 prints as " 3.14" on
            // any platform locale.
            s += String.format(Locale.ENGLISH, " %.2f", value);
        }

        if (quality != null) {
            // The boxed quality is unboxed for the comparison, so 0.0 gives GOOD while 0.5 or 1.0
            // gives BAD.
            if (quality == QUALITY_GOOD) {
                s += " (GOOD)";
            } else {
                s += " (BAD)";
            }
        }

        if (time != null) {
            s += String.format(" [%s]", time);
        }

        if (locationSpec != null) {
            s += String.format(" [%s]", locationSpec);
        }

        return s;
    }

    /**
     * Returns null for null input; otherwise every field, source included, is carried over, with
     * the location taken through getLocationSpec and therefore through copy().
     */
    public static Data cloneData(final Data data) {
        if (data == null) {
            return null;
        } else {
            final Data returnData = new Data(
                data.getValue(),
                data.getQuality(),
                data.getUnit(),
                data.getTime(),
                data.getEntryTime(),
                data.getLocationSpec());

            returnData.setSource(data.getSource());
            returnData.setUnit(data.getUnit());

            return returnData;
        }
    }
}
