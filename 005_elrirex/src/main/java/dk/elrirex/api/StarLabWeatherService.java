/*
 * Groups weather forecast and radar downloads for script users. Several sources come in up to
 * three shapes: a single point returning one time series, a list of points returning a list, and a
 * rectangular area returning the series found inside it. The ensemble source also offers
 * aggregated min, mean and max results, plus single scenarios picked by total accumulated
 * precipitation. Every method declares throws Exception, so each call site must handle download
 * failures.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.Area;
import dk.elrirex.commons.cloud.starlab.GeoLocation;
import dk.elrirex.commons.cloud.starlab.TimeSeries;
import dk.elrirex.commons.cloud.starlab.TimeSeriesAggregates;

import java.util.List;

@ClassDoc(name = "WeatherService", value = "The Interface WeatherService represents our weather forecast service. "
		+ "It is used to download HirlamRA3, HirlamS05 and Radar data from DMI. "
		+ "It is accessed through calling 'weatherservice'\"\n" + 
		" and the name of the desired method.\n" + 
		"\n" + 
		" Fetching data from the WeatherService is shown in the example below:")
@ExampleDoc(title = "", value ="void getWeatherForecast() {\n" + 
		"    GeoLocation location = new GeoLocation(57.1, 11.2);\n" + 
		"    TimeSeries timeSeries = weatherservice.getHirlamRA3Data(location);\n" + 
		"}")
public interface StarLabWeatherService {

	/**
	 * This is the point form of three getHirlamRA3Data overloads. Java picks the overload from the
	 * static argument type, so passing a GeoLocation, a List or an Area selects the point, list or
	 * area form.
	 */
	@MethodDoc(value = "Downloads HirlamS05 data from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getHirlamRA3Data(GeoLocation geoLocation) throws Exception;

	/**
	 * The batch form takes several points in one call instead of calling the point overload
	 * repeatedly, and returns a list rather than a single series.
	 */
	@MethodDoc(value = "Downloads HirlamRA3 data from a list of geo locations.")
	@ParamDoc(type = "List<GeoLocation>", name = "geoLocations", value = "A list of geo locations from which data is extracted.")
	@ReturnDoc(value = "A list of time series from the geo locations")
    List<TimeSeries> getHirlamRA3Data(List<GeoLocation> geoLocations) throws Exception;
	
	/**
	 * The Area is described by its lower left and upper right corners. Because the result comes
	 * from within that rectangle, its length follows the area rather than any count the caller
	 * passes.
	 */
	@MethodDoc(value = "Downloads HirlamRA3 data from a list of geo locations.")
	@ParamDoc(type = "Area", name = "area", value = "An area containing the geo location of the upper right and lower left corner og the area")
	@ReturnDoc(value = "A list of time series from within the area")
    List<TimeSeries> getHirlamRA3Data(Area area) throws Exception;

	@MethodDoc(value = "Downloads COMEPS data from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getHarmonieComepsData(GeoLocation geoLocation) throws Exception;

	/**
	 * Returns a TimeSeriesAggregates rather than a TimeSeries, bundling min, mean and max series
	 * for one point into a single object.
	 */
	@MethodDoc(value = "Downloads COMEPS data from a given geo location, and provides min mean and max timeseries.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	TimeSeriesAggregates getHarmonieComepsAggregateData(GeoLocation geoLocation) throws Exception;
	
	/**
	 * The area counterpart of the aggregate method returns one TimeSeriesAggregates for the whole
	 * area, not one per location, as its single return type shows.
	 */
	@MethodDoc(value = "Downloads COMEPS data from a from a list of geo locations, and provides min mean and max timeseries.")
	@ParamDoc(type = "Area", name = "area", value = "An area containing the geo location of the upper right and lower left corner og the area.")
	TimeSeriesAggregates getHarmonieComepsAreaAggregateData(Area area) throws Exception;

	/**
	 * Picks a single scenario instead of aggregating: the one ranked highest by total accumulated
	 * precipitation, returned as an ordinary TimeSeries.
	 */
	@MethodDoc(value = "Downloads COMEPS max scenario based on total accumulated precipitation from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getMaxHarmonieComepsData(GeoLocation geoLocation) throws Exception;

	/**
	 * Uses the same ranking as the max scenario but takes the median one, so the result is a
	 * single scenario ranked by its total, not a median computed per time step.
	 */
	@MethodDoc(value = "Downloads COMEPS median scenario based on total accumulated precipitation from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getMedianHarmonieComepsData(GeoLocation geoLocation) throws Exception;

	/**
	 * This is a point-only source; unlike radar and HirlamRA3, it has no list or area overload.
	 */
	@MethodDoc(value = "Downloads ECMWF data from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getEcmwfData(GeoLocation geoLocation) throws Exception;

	/**
	 * Radar repeats the point, list and area trio of overloads, so a call site can switch source
	 * by changing only the method name.
	 */
	@MethodDoc(value = "Downloads radar data from a given geo location.")
	@ParamDoc(type = "GeoLocation", name = "geoLocation", value = "A geo location from which data is extracted.")
	@ReturnDoc(value = "A time series at the geo location")
	TimeSeries getRadarData(GeoLocation geoLocation) throws Exception;

	@MethodDoc(value = "Downloads radar data from a list of geo locations.")
	@ParamDoc(type = "List<GeoLocation>", name = "geoLocations", value = "A list of geo locations from which data is extracted.")
	@ReturnDoc(value = "A list of time series from the geo locations")
    List<TimeSeries> getRadarData(List<GeoLocation> geoLocations) throws Exception;
	
	/**
	 * In the area form, the Area corners bound the rectangle from which the returned series are
	 * taken.
	 */
	@MethodDoc(value = "Downloads radar data from a list of geo locations.")
	@ParamDoc(type = "Area", name = "area", value = "An area containing the geo location of the upper right and lower left corner og the area")
	@ReturnDoc(value = "A list of time series from within the area")
    List<TimeSeries> getRadarData(Area area) throws Exception;
}
