/*
 * Holds one measured value and its quality, labelled with a dotted name built from a location and
 * with two forms of its timestamp. The constructor fills every field: the name comes from
 * editExternal, the text time is cut to the minute, and dataTime keeps the exact instant.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DataLiteDto {
    private double value;
    private double quality;
    private String name;
    private String time;
    private ZonedDateTime dataTime;

    /**
     * Neither location nor time may be null, or the constructor throws.
     */
    public DataLiteDto(double value, double quality, LocationSpec location, ZonedDateTime time) {
        this.value = value;
        this.quality = quality;
        this.name = editExternal(location);
        // The text form drops seconds and finer units, so 10:15:42 becomes 10:15 with zero
        // seconds, while dataTime below keeps full precision.
        this.time = time.truncatedTo(ChronoUnit.MINUTES).format(DateTimeFormatter.ISO_DATE_TIME);
        this.dataTime = time;
    }

    /**
     * Joins the location's non-empty parts with dots in a fixed order, so unit "A", sub-unit null,
     * type "T" and sub-type "" give "A.T". Protected, so a subclass can change the naming.
     */
    protected String editExternal(LocationSpec locationSpec) {
        String unitOps = locationSpec.getUnitOperation();
        String subUnitOps = locationSpec.getSubUnitOperation();
        String type = locationSpec.getType();
        String subType = locationSpec.getSubType();
        StringBuilder externalStringBuilder = new StringBuilder("");

        if (unitOps != null && !unitOps.isEmpty()) {
            externalStringBuilder.append(unitOps);
        }

        if (subUnitOps != null && !subUnitOps.isEmpty()) {
            // A dot goes in only once something precedes it, so the name never starts with a dot.
            if (externalStringBuilder.length() > 0) {
                externalStringBuilder.append("." + subUnitOps);
            } else {
                externalStringBuilder.append(subUnitOps);
            }
        }

        if (type != null && !type.isEmpty()) {
            if (externalStringBuilder.length() > 0) {
                externalStringBuilder.append("." + type);
            } else {
                externalStringBuilder.append(type);
            }
        }

        if (subType != null && !subType.isEmpty()) {
            if (externalStringBuilder.length() > 0) {
                externalStringBuilder.append("." + subType);
            } else {
                externalStringBuilder.append(subType);
            }
        }

        return externalStringBuilder.toString();
    }
}
