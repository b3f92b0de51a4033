/*
 * Exposes forecast retrieval in two forms. One returns a typed time series for a single geographic
 * point over a seven-hour horizon. The other returns raw text for an arbitrary request path, which
 * the caller must parse. Both declare throws Exception.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.GeoLocation;
import dk.elrirex.commons.weatherservice.TimeSeriesDto;

@ClassDoc(name = "Veolia Weather", value = "The Interface Veolia Weather is used to retrieve weather forecasts.\n"
		+ "It is accessed through calling 'veoliaweather'\n\n"
		+ "Fetching data from the Veolia Weather is shown in the example below:")
@ExampleDoc(title = "", value = "    GeoLocation location = new GeoLocation(57.1, 11.2);\n" + 
		"    TimeSeriesDto forecasts = veoliaweather.getWeatherForecastVeoliaApi7hours(location);\n" + 
		"")
public interface StarLabVeoliaWeather {
	
	/**
	 * The result is the structured TimeSeriesDto, so callers read time steps directly instead of
	 * parsing text.
	 */
	@MethodDoc(value = "Retrives a 7 hour precipitation rate forecast. ")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "The location for the forecast")
	@ReturnDoc(value = "A TimeSeriesDto containing List<TimeStepDto> timeSteps ")
	TimeSeriesDto getWeatherForecastVeoliaApi7hours(GeoLocation geoLocation) throws Exception;
	
	/**
	 * The urlPart is a request path with a query string, as in the example, which the caller must
	 * build and percent-encode; the %2C for the comma between coordinates shows this.
	 */
	@MethodDoc(value = "Retrives a forecast based on the input parameter. For advanced users.")
	@ParamDoc(type = "String", name = "urlPart", value = " fx 'forecast/hourly?geocode=-37.5153%2C143.8249&units=m&language=en-US'")
	@ReturnDoc(value = "A json string to be parsed by the user, or an error message if anything goes wrong ")
	String getWeatherForecastVeolia(String urlPart) throws Exception;

}
