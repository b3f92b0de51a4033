/*
 * Holds a rectangular area and twelve model parameters, all zero until set, and turns them into an
 * area object and an ordered list.
 */
package dk.elrirex.commons.modules.sewerview;

import dk.elrirex.commons.weatherservice.GeoLocationAreaDto;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class RainfallRunoff {

    private double lowerLeftLat = 0;
    private double lowerLeftLon = 0;
    private double upperRightLat = 0;
    private double upperRightLon = 0;


    private double sigmaQ = 0;
    private double sigma1 = 0;
    private double sigma2 = 0;
    private double s1 = 0;
    private double s2 = 0;
    private double k = 0;
    private double c1 = 0;
    private double c2 = 0;
    private double a = 0;
    private double a0 = 0;
    private double z10 = 0;
    private double z20 = 0;

    /**
     * Passes the lower-left corner before the upper-right one, latitude before longitude.
     */
    public GeoLocationAreaDto toEnvelope(){
        return new GeoLocationAreaDto(lowerLeftLat, lowerLeftLon, upperRightLat, upperRightLon);
    }

    public List<Double> toModelParams(){

        // Position carries meaning: sigmaQ is index 0 and z20 is index 11. The returned list has a
        // fixed size, so add and remove throw.
        return Arrays.asList(
            sigmaQ,
            sigma1,
            sigma2,
            s1,
            s2,
            k,
            c1,
            c2,
            a,
            a0,
            z10,
            z20
        );
    }
}
