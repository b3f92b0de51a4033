/*
 * Lombok data holder wrapping a list of DqcNodeType entries; the list starts null.
 */
package dk.elrirex.commons.modules.dqc;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NodesDqc {
    private List<DqcNodeType> nodes;

}
