/*
 * Query parameters for reading data at one location between from and to, with an optional
 * resolution and optional daily or hourly averaging flags.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ReadDataDto {
    private LocationSpec locationSpec;
    private ZonedDateTime from;
    private ZonedDateTime to;
    /**
     * Boxed Integer, so null means no resolution was given.
     */
    private Integer resolution;
    private Boolean isDailyAverage;
    private Boolean isHourlyAverage;

    /**
     * The shorter constructors leave every field they omit null. Resolution is set only through
     * the all-args constructor or setResolution, and the Boolean flags stay null rather than
     * false.
     */
    public ReadDataDto(LocationSpec locationSpec, ZonedDateTime from, ZonedDateTime to) {
        this.locationSpec = locationSpec;
        this.from = from;
        this.to = to;
    }

    public ReadDataDto(LocationSpec locationSpec, ZonedDateTime from, ZonedDateTime to, Boolean isDailyAverage) {
        this.locationSpec = locationSpec;
        this.from = from;
        this.to = to;
        this.isDailyAverage = isDailyAverage;
    }

    public ReadDataDto(LocationSpec locationSpec, ZonedDateTime from, ZonedDateTime to, Boolean isDailyAverage, Boolean isHourlyAverage) {
        this.locationSpec = locationSpec;
        this.from = from;
        this.to = to;
        this.isDailyAverage= isDailyAverage;
        this.isHourlyAverage= isHourlyAverage;
    }
}
