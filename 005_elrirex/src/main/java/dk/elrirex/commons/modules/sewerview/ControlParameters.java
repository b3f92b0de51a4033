/*
 * Holds one station's control values: downstream station, basin volume, flow bounds, transport
 * time, discrete flows and cost, with Lombok accessors.
 */
package dk.elrirex.commons.modules.sewerview;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ControlParameters {
    /**
     * The empty-string and empty-list defaults hold for the no-argument, two-argument and
     * six-argument constructors, but the all-arguments constructor sets whatever it is given.
     */
    private String downstreamStation = "";
    private double basinVolume;
    private double flowMin;
    private double flowMax;
    private double transportTime;
    private List<Double> flowDiscrete = new ArrayList<>();
    private double cost;

    /**
     * Flow bounds and transport time stay 0.
     */
    public ControlParameters(double basinVolume, double cost) {
        this.basinVolume = basinVolume;
        this.cost = cost;
    }

    public ControlParameters(String downstreamStation, double basinVolume, double flowMin, double flowMax, double transportTime, double cost) {
        this.downstreamStation = downstreamStation;
        this.basinVolume = basinVolume;
        this.flowMin = flowMin;
        this.flowMax = flowMax;
        this.transportTime = transportTime;
        this.cost = cost;
    }
}
