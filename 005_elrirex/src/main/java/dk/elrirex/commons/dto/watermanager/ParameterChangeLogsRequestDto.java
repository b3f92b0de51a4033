/*
 * Request for change logs of a module and line, with an optional limit and date range; Lombok
 * supplies both standard constructors beside two hand-written ones.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ParameterChangeLogsRequestDto {

    private int moduleId;
    private String line;
    private Integer limit;
    private ZonedDateTime startDate;
    private ZonedDateTime endDate;

    /**
     * Leaves startDate and endDate null, so the request has no date range.
     */
    public ParameterChangeLogsRequestDto(final int moduleId,
                                         final String line,
                                         final Integer limit) {
        this.moduleId = moduleId;
        this.line = line;
        this.limit = limit;
    }

    public ParameterChangeLogsRequestDto(final ParameterChangeLogsRequestDto requestDto) {

        // Field order must match the declaration order used by Lombok's all-args constructor; a
        // null argument throws NullPointerException.
        this(requestDto.moduleId, requestDto.line, requestDto.limit, requestDto.startDate, requestDto.endDate);
    }
}
