/*
 * Holds one tag entry with its location, tag name, URL, unit, description key and warning message;
 * Lombok generates the accessors, equals, hashCode and toString, and lastModified is included in
 * equals.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonIgnore;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PlcTag {
    private boolean input;
    private LocationSpec locationSpec;
    private String plcTag;
    private String plcUrl;
    /**
     * Jackson skips this field when writing and reading JSON, so a deserialized tag has
     * lastModified null until code sets it.
     */
    @JsonIgnore
    private ZonedDateTime lastModified;
    private String unit;
    private TextKey descriptionKey;
    private String warningMsg;

    public PlcTag(boolean input, LocationSpec locationSpec, String plcTag, String plcUrl, ZonedDateTime lastModified) {
        this.input = input;
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
        this.lastModified = lastModified;
    }

    /**
     * input keeps its default of false.
     */
    public PlcTag(LocationSpec locationSpec, String plcTag, String plcUrl, ZonedDateTime lastModified) {
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
        this.lastModified = lastModified;
    }

    /**
     * input stays false and lastModified stays null.
     */
    public PlcTag(LocationSpec locationSpec, String plcTag, String plcUrl) {
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
    }
}
