/*
 * Groups three count-and-volume summaries, one each for the last day, week and year; Lombok
 * generates accessors and constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class OverflowWidgetDataDto {

    private OverflowWidgetInfoDto lastDay;

    private OverflowWidgetInfoDto lastWeek;

    private OverflowWidgetInfoDto lastYear;
}
