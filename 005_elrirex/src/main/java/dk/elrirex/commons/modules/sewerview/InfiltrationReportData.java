/*
 * Splits a station's flow into waste water, direct runoff, indirect runoff and constant
 * infiltration, plus a chart configuration string.
 */
package dk.elrirex.commons.modules.sewerview;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class InfiltrationReportData {
    private String station;
    private double wasteWater;
    private double directRunoff;
    private double indirectRunoff;
    private double constantInfiltration;
    private String chartConf;

    public InfiltrationReportData(final String station) {
        this.station = station;
    }

    /**
     * Adds the four flow parts; for example, 1.0 + 2.0 + 0.5 + 0.5 gives 4.0. The station and
     * chartConf fields take no part in the sum.
     */
    public double sum() {
        return wasteWater + directRunoff + indirectRunoff + constantInfiltration;
    }
}
