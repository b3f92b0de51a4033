/*
 * Holds three lists of daily average values; Lombok generates getters, setters, equals, hashCode,
 * toString and both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OverTargetWithMarginInfo {

    private List<Double> dailyAvgList;
    private List<Double> dailyOutsideMaxAvgList;
    private List<Double> dailyMarginAvgList;
}
