/*
 * Describes a PLC tag: its address string and PLC URL, a LocationSpec, an input flag, and optional
 * unit, description key and warning message. Lombok supplies accessors, equals/hashCode, toString
 * and a no-arg constructor.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonIgnore;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@ToString
public class PlcTag {
    private boolean input;
    private LocationSpec locationSpec;
    private String plcTag;
    private String plcUrl;
    /**
     * Excluded from JSON, so a deserialized tag has a null timestamp unless it is set afterwards.
     */
    @JsonIgnore
    private ZonedDateTime lastModified;
    private String unit;
    private TextKey descriptionKey;
    private String warningMsg;

    /**
     * unit, descriptionKey and warningMsg are not constructor arguments and are only filled
     * through their setters.
     */
    public PlcTag(boolean input, LocationSpec locationSpec, String plcTag, String plcUrl, ZonedDateTime lastModified) {
        this.input = input;
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
        this.lastModified = lastModified;
    }
    /**
     * input keeps its default false, so tags built here count as non-input.
     */
    public PlcTag(LocationSpec locationSpec, String plcTag, String plcUrl, ZonedDateTime lastModified) {
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
        this.lastModified = lastModified;
    }
    /**
     * Both input (false) and lastModified (null) keep their defaults.
     */
    public PlcTag( LocationSpec locationSpec, String plcTag, String plcUrl) {
        this.locationSpec = locationSpec;
        this.plcTag = plcTag;
        this.plcUrl = plcUrl;
    }



}
