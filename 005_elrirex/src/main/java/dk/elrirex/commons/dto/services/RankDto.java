/*
 * Mutable holder of a location, two time ranges and two flags, filled through Lombok setters after
 * construction.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;

import lombok.Data;

@Data
public class RankDto {
    private LocationItem location;
    private ZonedDateTime from;
    private ZonedDateTime to;
    private ZonedDateTime calFrom;
    private ZonedDateTime calTo;
    /**
     * Both flags stay false unless set.
     */
    private boolean ascending;
    private boolean normalized;
}
