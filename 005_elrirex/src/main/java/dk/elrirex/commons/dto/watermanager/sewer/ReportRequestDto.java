/*
 * Holds a report request: a zoned from/to time range, several Boolean flags and a language string,
 * with Lombok accessors and an empty constructor.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReportRequestDto {

    private ZonedDateTime from;
    private ZonedDateTime to;
    /**
     * Boxed Boolean, so each flag can be null when unset, not only true or false.
     */
    private Boolean isRainChecked;
    private Boolean isOverflowChecked;
    private Boolean isInfiltrationChecked;
    private Boolean includeCharts;
    private Boolean includeChartDefs;
    private String language;
}
