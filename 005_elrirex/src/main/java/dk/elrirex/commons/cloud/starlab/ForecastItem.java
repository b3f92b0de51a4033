package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class ForecastItem is used to represent any predicted data related to the plant.
 *
 * The following is an example of how to save a ForecastItem in the Database:
 * {@code
 * void saveForecast(LocationItem locationItem) {
 *     ZonedDateTime now = ZonedDateTime.now();
 *     ForecastItem forecast = new ForecastItem(10.0, 10, now, locationItem);
 *     database.writeForecast(forecast);
 * }
 * }
 */
@ClassDoc("The Class ForecastItem is used to represent any predicted data related to the plant.\n\n" +
		  "The following is an example of how to save a ForecastItem in the Database:")
@ExampleDoc(title = "", value = 
		"void saveForecast(LocationItem locationItem) {\n" +
		"    ZonedDateTime now = ZonedDateTime.now();\n" +
		"    ForecastItem forecast = new ForecastItem(10.0, 10, now, locationItem);\n" +
		"    database.writeForecast(forecast);\n" +
		"}")
@Data
@NoArgsConstructor
public class ForecastItem {

	/**
	 * Boxed, so it may be null; the no-args constructor leaves it null while forecast defaults to
	 * 0.
	 */
	@FieldDoc("Represents the value of the forecast")
	private Double value;
	/**
	 * Offset in minutes from time, e.g. time 12:00 with forecast 30 refers to 12:30.
	 */
	@FieldDoc("Represents the amount of minutes from the prediction time to the forecast time")
	private long forecast;
	@FieldDoc("Represents the time that the forecast item was saved in the database")
	private ZonedDateTime entryTime;
	@FieldDoc("Represents the time that the forecast was predicted")
	private ZonedDateTime time;
	@FieldDoc("Represents the location on the plant, where the forecast is predicted")
	private LocationItem locationItem;
	
	/**
	 * Sets four of the five fields; entryTime stays null here and must be set separately through
	 * its setter.
	 */
	@ConstructorDoc
	public ForecastItem(@Param("value") Double value, 
			@Param("forecast") long forecast, 
			@Param("time") ZonedDateTime time, 
			@Param("locationItem") LocationItem locationItem) {
		this.value = value;
		this.forecast = forecast;
		this.time = time;
		this.locationItem = locationItem;
	}
}
