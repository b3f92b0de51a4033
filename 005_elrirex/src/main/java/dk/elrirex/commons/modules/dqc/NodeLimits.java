/*
 * Lombok-generated data holder for optional numeric bounds and up/down change limits, plus a list
 * of ranges that starts empty rather than null.
 */
package dk.elrirex.commons.modules.dqc;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NodeLimits {

    private Double min;
    private Double max;
    private Double max_down;
    private Double max_up;
    private List<NodeRange> ranges = new ArrayList<>();

}
