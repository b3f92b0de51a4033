/*
 * Carries prediction settings through a six-argument constructor whose parameter order follows the
 * fields below.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PredictionDto {
    private int timeBackInMinutes;
    private ZonedDateTime now;
    /**
     * Unlike the int minutes above, this is a double and accepts fractional values.
     */
    private double predictionTimeInMinutes;
    private LocationItem location;
    private int degrees;
    private boolean allowBelowZero;
}
