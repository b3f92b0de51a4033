/*
 * Computes a volume in cubic metres and the covered minutes for the window [from, to) from a time
 * series of rate samples. calculateFromData overwrites sum and minutes, which the constructor sets
 * to zero.
 */
package dk.elrirex.commons.modules.sewerview;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class SewerViewReport {
    private ZonedDateTime from;
    private ZonedDateTime to;
    private long minutes;
    private Double sum;

    private static final double LITERS_TO_M3 = 0.001;

    public SewerViewReport(ZonedDateTime from, ZonedDateTime to) {
        this.from = from;
        this.to = to;
        this.sum = 0.0;
        this.minutes = 0;
    }

    public void calculateFromData(List<dk.elrirex.commons.cloud.Data> dataList) {
        // An empty list leaves sum and minutes unchanged.
        if (dataList.isEmpty()) {
            return;
        }
        if (dataList.size() == 1) {
            sum = dataList.get(0).getValue() * 60 * LITERS_TO_M3;
            minutes = 1;
            return;
        }
        // Sortering ellers kommer der fejl i processingen af dataene
        if (dataList.get(0).getTime().isAfter(dataList.get(1).getTime())) {
            // Only the first two timestamps decide the order, and the reversal changes the
            // caller's list in place.
            Collections.reverse(dataList);
        }
        double sumVolumeCso = 0;
        ZonedDateTime min = null;
        ZonedDateTime max = null;
        for (int i = 1, size = dataList.size(); i < size; i++) {
            dk.elrirex.commons.cloud.Data data = dataList.get(i);
            ZonedDateTime time = data.getTime();
            if (time.isBefore(to)) {
                // dT is the gap since the previous sample, which may lie before from; the first
                // sample only serves as that start point. E.g. samples of 5 at 10:00, 10:01 and
                // 10:02 add 5 * 60 * 0.001 = 0.3 twice, giving 0.6, with min 10:01, max 10:03 and
                // 2 minutes.
                long dT = time.toEpochSecond() - dataList.get(i - 1).getTime().toEpochSecond();
                if (!time.isBefore(from)) {
                    if (min == null) {
                        min = time;
                    }
                    if (data.getQuality() == 0 && data.getValue() != null) {
                        sumVolumeCso += data.getValue() * dT * LITERS_TO_M3;
                        max = time.plusSeconds(dT);
                    }
                }
            } else {
                break;
            }
        }
        if (min == null) {
            min = from;
        }
        if (max == null) {
            max = to;
        }
        if (min != null && max != null) {
            minutes = Duration.between(min, max).toMinutes();
        } else {
            minutes = 0;
        }
        sum = sumVolumeCso;
    }
}
