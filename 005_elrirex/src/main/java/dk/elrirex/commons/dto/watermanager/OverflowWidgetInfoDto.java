/*
 * Holds a count and a volume; both are boxed, so either may be null.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class OverflowWidgetInfoDto {

    private Integer number;
    private Double volume;
}
