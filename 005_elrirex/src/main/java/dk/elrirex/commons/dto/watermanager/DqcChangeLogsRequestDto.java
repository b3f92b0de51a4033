/*
 * Filters for fetching DQC change logs by module, location or locations, author, time window and
 * limit.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcChangeLogsRequestDto {
    private int moduleId;
    private LocationSpec locationSpec;
    private List<LocationSpec> locationSpecs;
    private String changedBy;
    private ZonedDateTime from;
    private ZonedDateTime to;
    private Integer limit;

    /**
     * Copy constructor: the locationSpecs list is copied, so editing the copy's list leaves the
     * source untouched, but the LocationSpec objects themselves stay shared; a null list stays
     * null.
     */
    public DqcChangeLogsRequestDto(DqcChangeLogsRequestDto requestDto) {
        this(requestDto.moduleId, requestDto.locationSpec, requestDto.locationSpecs == null ? null : new ArrayList<>(requestDto.locationSpecs), requestDto.changedBy, requestDto.from, requestDto.to, requestDto.limit);
    }
}
