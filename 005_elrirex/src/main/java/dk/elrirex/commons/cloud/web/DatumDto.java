/*
 * Holds one measurement's value, quality, timestamp and optional data-quality reason, and can
 * rescale its value to a percentage of a range.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.DqcReason;

import java.time.ZonedDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class DatumDto {
    private Double value;
    private Double quality;
    private ZonedDateTime time;
    private DqcReason dqcReason;

    public DatumDto(Double value, Double quality, ZonedDateTime time, DqcReason dqcReason) {
        this.value = value;
        this.quality = quality;
        this.time = time;
        this.dqcReason = dqcReason;
    }

    public DatumDto(Double value, Double quality, ZonedDateTime time) {
        this.value = value;
        this.quality = quality;
        this.time = time;
    }

    /**
     * Copies value, quality and time from the Data record but leaves dqcReason null.
     */
    public DatumDto(Data data) {
        this.value = data.getValue();
        this.quality = data.getQuality();
        this.time = data.getTime();
    }

    /**
     * For min 0, max 200, value 50 and quality 0 the value becomes 25; a value at or beyond either
     * bound, or a quality of exactly 1, becomes null. Value and quality must not be null, since
     * the comparisons unbox them.
     */
    public void convertToPercentage(double max, double min) {
        if (value < max && value > min && quality != 1d) {
            this.value = ((value - min) * 100) / (max - min);
        } else {
            this.value = null;
        }
    }
}
