/*
 * Carries the parameters of a time-series request: a token, point, parameter and sensor type ids,
 * a from-to time range, and three flags for raw, adjusted and subsampled data.
 */
package dk.elrirex.commons.cloud.starlab;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DrypRequestDto {

    private String token;
    private String pointId;
    private String parameterId;
    private String sensorTypeId;
    private ZonedDateTime from;
    private ZonedDateTime to;
    private boolean getRaw;
    private boolean getAdjusted;
    private boolean getSubsampled;

    /**
     * Returns the flag as the text "true" or "false" instead of a boolean; the adjusted and
     * subsampled getters below do the same.
     */
    public String getGetRaw() {
        return String.valueOf(getRaw);
    }

    public String getGetAdjusted() {
        return String.valueOf(getAdjusted);
    }

    public String getGetSubsampled() {
        return String.valueOf(getSubsampled);
    }
}
