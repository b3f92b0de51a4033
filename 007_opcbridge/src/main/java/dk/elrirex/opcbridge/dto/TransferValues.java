/*
 * Wraps a list of transfer values. Lombok's @NonNull makes the setter and the all-args constructor
 * reject null, while the no-args constructor leaves the list null.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@SuppressFBWarnings
@AllArgsConstructor
@NoArgsConstructor
@Data
public class TransferValues {

    @NonNull
    private List<TransferValue> transferValues;

}
