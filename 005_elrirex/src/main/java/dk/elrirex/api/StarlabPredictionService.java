/*
 * Declares a single prediction call. It fits a polynomial to the recorded history of one location
 * and evaluates the fit at a requested time, returning the outcome as a PredictionDataItem.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.LocationItem;
import dk.elrirex.commons.cloud.starlab.PredictionDataItem;

import java.time.ZonedDateTime;

@ClassDoc(name = "Prediction", value = "Calculates polynomialFit.")
public interface StarlabPredictionService {

	/**
	 * History reaches timeBackInMinutes back from now. With degrees 1 the fit is a straight line,
	 * and with 2 it is a parabola. predictionTimeInMinutes is a double, so fractional minutes are
	 * accepted. allowBelowZero decides whether a negative predicted value may be returned.
	 */
	@MethodDoc(value = "Calculates polynomialFit.")
	@ParamDocs(value = { @ParamDoc(type = "int", name = "timeBackInMinutes", value = "How long a history should be used for prediction"),
			@ParamDoc(type = "ZonedDateTime", name = "now", value = "Present time"),
			@ParamDoc(type = "double", name = "predictionTimeInMinutes", value = "When the prediction is for"),
			@ParamDoc(type = "LocationItem", name = "location", value = "Location to make prediction for"),
			@ParamDoc(type = "int", name = "degrees", value = " The degree of the polynomial (1 is linear)"),
			@ParamDoc(type = "boolean", name = "allowBelowZero", value = "The predicted value can be below 0"), })
	@ReturnDoc(value = "The result of the polynomial fit as a PredictionDataItem")
	PredictionDataItem polynomialFit(int timeBackInMinutes, ZonedDateTime now,
			double predictionTimeInMinutes, LocationItem location, int degrees, boolean allowBelowZero) throws Exception;

}
