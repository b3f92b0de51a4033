/*
 * Maps data-quality reason codes to their numeric ids and text keys, with a lookup from number
 * back to constant.
 */
package dk.elrirex.commons.cloud;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public enum DqcReasonEnum {

    IS_NULL(0, "dqc-mr-isNull"),
    IS_ERROR(1, "dqc-mr-isError"),
    IS_BAD_QUALITY(2, "dqc-mr-isBadQuality"),
    IS_OFF(3, "dqc-mr-isOff"),
    CHECK_FAILED(4, "dqc-mr-checkFailed"),
    /**
     * Declaration order differs from number order; lookups go by number, so 7 resolves to this
     * constant whatever its position.
     */
    SS_NOT_MIXED(7, "precalc-ss-not-mixed"),
    UNKNOWN_ERROR(5, "dqc-mr-unknownError"),
    LAB_VALUE(6, "quality-from-lab");

    private final Integer number;
    private String text;

    DqcReasonEnum(int number, String text) {
        this.number = number;
        this.text = text;
    }


    private static final Map<Integer, DqcReasonEnum> BY_NUMBER = new HashMap<>();

    static {
        for (DqcReasonEnum e : values()) {
            BY_NUMBER.put(e.number, e);
        }
    }

    /**
     * Returns null for numbers with no constant, e.g. 8.
     */
    public static DqcReasonEnum valueOfDqcReasonEnum(int number) {
        return BY_NUMBER.get(number);
    }
}
