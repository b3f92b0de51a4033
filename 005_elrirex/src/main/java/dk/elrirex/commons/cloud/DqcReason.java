/*
 * Collects why a data quality check flagged a value: one main reason with its arguments, plus
 * sub-reasons whose argument lists sit in a second list at the same index.
 */
package dk.elrirex.commons.cloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class DqcReason {

    DqcReasonEnum reason = null;

    List<String> reasonArgs = null;

    List<DqcSubReasonEnum> subReasons = null;

    List<List<String>> argsForSubReasons = null;

    public void setReason(DqcReasonEnum reason, List<String> args) {
        this.reason = reason;
        this.reasonArgs = args;
    }

    /**
     * Both lists are created together on first use and always grown together, so sub-reason i
     * pairs with argsForSubReasons at i.
     */
    public void addText(DqcSubReasonEnum subReason, List<String> args) {

        if (subReasons == null) {
            subReasons = new ArrayList<>();
            argsForSubReasons = new ArrayList<>();
        }

        subReasons.add(subReason);
        // Null args are stored as an empty list, which keeps the two lists the same length.
        argsForSubReasons.add(args == null ? Collections.emptyList() : args);
    }

    public void clear() {
        this.reason = null;
        this.reasonArgs = null;
        this.subReasons = null;
        this.argsForSubReasons = null;
    }
}
