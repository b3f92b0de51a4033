/*
 * Maps data-quality sub-reason codes to numeric ids and text keys, with a reverse lookup by
 * number.
 */
package dk.elrirex.commons.cloud;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public enum DqcSubReasonEnum {

    BELOW_MIN(0, "dqc-sr-belowMin"),
    ABOVE_MAX(1, "dqc-sr-aboveMax"),
    MAX_DOWN(2, "dqc-sr-maxDown"),
    CONST(6, "dqc-sr-constantMoreThan"),
    MAX_UP(3, "dqc-sr-maxUp"),
    STD_DEV_LOWER(4, "dqc-sr-stdDevLowerThan"),
    STD_DEV_HIGHER(5, "dqc-sr-stdDevHigherThan");

    private final Integer number;
    private String text;

    private static final Map<Integer, DqcSubReasonEnum> BY_NUMBER = new HashMap<>();

    static {
        for (DqcSubReasonEnum e : values()) {
            BY_NUMBER.put(e.number, e);
        }
    }

    DqcSubReasonEnum(int number, String text) {
        this.number = number;
        this.text = text;
    }

    /**
     * Returns null for unmatched numbers, e.g. 7 or -1.
     */
    public static DqcSubReasonEnum valueOfDqcSubReasonEnum(int number) {
        return BY_NUMBER.get(number);
    }
}
