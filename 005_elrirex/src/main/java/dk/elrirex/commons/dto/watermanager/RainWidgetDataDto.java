/*
 * Holds six nullable rain values, three for past periods and three for upcoming ones, with Lombok
 * accessors and constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RainWidgetDataDto {
    private Double lastDay;
    private Double lastWeek;
    private Double lastYear;
    private Double next2H;
    private Double next6H;
    private Double nextDay;
}
