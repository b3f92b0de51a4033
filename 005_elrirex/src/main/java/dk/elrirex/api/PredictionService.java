/*
 * Fits a polynomial of a given degree to a location's data and predicts over a horizon from now.
 * One method returns a Data, the other returns prediction data with coefficients. Both take
 * keepData and reset flags and may throw DatabaseException.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.PredictionData;

import java.time.ZonedDateTime;

public interface PredictionService {
	Data polynomialFit(int degree, ZonedDateTime now, double horizon, LocationSpec location, int keepData, boolean reset) throws DatabaseException;

	PredictionData polynomialFitWithCoefficients(int degree, ZonedDateTime now, double horizon, LocationSpec location, int keepData, boolean reset) throws DatabaseException;
}
