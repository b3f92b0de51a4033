/*
 * Pairs a checked value with an info text and an optional DqcReason.
 */
package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DqcResponse {

    double value;
    String info;
    DqcReason dqcReason;

    /**
     * Leaves dqcReason null.
     */
    public DqcResponse(double value, String info) {
        this.value = value;
        this.info = info;
    }
}
