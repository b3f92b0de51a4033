/*
 * Wraps a list of transfer definitions in one object. The list starts empty after the no-arg
 * constructor, and the all-args constructor assigns whatever list it receives.
 */
package dk.elrirex.commons.dto.opcmanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class TransferDefinitions {
    private List<TransferDefinition> transferDefinitions = new ArrayList<>();
}
