/*
 * Round-trips every DqcReasonEnum and DqcSubReasonEnum constant through its number lookup and
 * expects the same constant back.
 */
package dk.elrirex.commons.cloud;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class DqcReasonEnumTest {

    @Test
    void eachReasonIsFoundByItsNumber() {
        for (DqcReasonEnum reason : DqcReasonEnum.values()) {
            // A number shared by two constants would map both to one constant, so the check fails
            // for the other.
            assertThat(DqcReasonEnum.valueOfDqcReasonEnum(reason.getNumber())).isEqualTo(reason);
        }
        for (DqcSubReasonEnum subReason : DqcSubReasonEnum.values()) {
            assertThat(DqcSubReasonEnum.valueOfDqcSubReasonEnum(subReason.getNumber())).isEqualTo(subReason);
        }
    }
}
