package dk.elrirex.api;

import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;
import dk.elrirex.commons.cloud.DnaItem;
import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.javadoc.ThrowsDoc;
import dk.elrirex.commons.cloud.javadoc.ThrowsDocs;
import dk.elrirex.commons.cloud.starlab.AggregatedDataItem;
import dk.elrirex.commons.cloud.starlab.AggregatedForecastsItem;
import dk.elrirex.commons.cloud.starlab.DataItem;
import dk.elrirex.commons.cloud.starlab.EventItem;
import dk.elrirex.commons.cloud.starlab.ForecastItem;
import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * The name "Database" is a plain string, separate from the Java type name StarLabDatabase.
 * Renaming the interface does not change what the generated docs show, and the example refers to
 * the instance as "database". The example writes an item stamped now and then reads with
 * minusMinutes 2. That window runs from two minutes before the call up to the current time, so the
 * item just written falls inside it.
 */
@ClassDoc(name = "Database", value =
    "The Interface Database represents a simplification of the database running in the WaterManager. It has a couple of methods for saving, retrieving and manipulating DataItems and EventItems from the database.\n "
    + "Database has no constructor. Instead it is constructed automatically, and can be used by calling 'database'.\n\n "
    + "The following example uses the Database to save and retrieve a data item from the database:")
@ExampleDoc(title = "", value =
        "    void saveAndWriteData(LocationItem locationItem) {\r\n" + 
        "        ZonedDateTime now = ZonedDateTime.now();\r\n" + 
        "        DataItem dataItem = new DataItem(0.0, 0.0, now, locationItem);\r\n" + 
        "        database.writeData(dataItem);\r\n" + 
        "\r\n" + 
        "        int minusMinutes = 2;\r\n" + 
        "        dataItem = database.readLatestData(minusMinutes, locationItem);\r\n" + 
        "    }")
public interface StarLabDatabase {
	/**
	 * This method writes a data item to the database. If StarLab database is locked or maximum
	 * allowed database calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param dataItem - The data item written to the database.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes a data item to the database. ")
	@ParamDoc(type = "DataItem", name = "dataItem", value = "The data item written to the database")
	@ThrowsDocs({
		// Both entries are declared as the general Exception, which matches the throws clause of
		// writeData. The two cases share that type and differ only in the message text after
		// "Access denied.". The wording here repeats the Javadoc above word for word, so a change
		// to one must be copied to the other.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeData(DataItem dataItem) throws Exception;

	/**
	 * This method writes a data item with a specific I/O name, value and quality to the database, with the current
	 * timestamp. If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param value
	 *            - The value of the data item.
	 * @param quality
	 *            - The quality of the data item.
	 * @param externalName
	 *            - The name of the I/O associated with the dataItem.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes a data item with a specific I/O name, value and quality to the database, with the current "
			+ "timestamp.")
	@ParamDocs({
		// These entries are plain strings, so the compiler never checks their type or name against
		// the signature. A renamed or retyped parameter needs the matching entry changed by hand,
		// and the entries follow the signature order. This overload takes no time, so the item is
		// stamped with the current time at the call.
		@ParamDoc(type = "double", name = "value", value = "The value of the data item"),
		@ParamDoc(type = "double", name = "quality", value = "The quality of the data item"),
		@ParamDoc(type = "String", name = "externalName", value =
				"The name of the I/O associated with the dataItem")
	})
	@ThrowsDocs({
		// These are the same two cases as the DataItem overload. Each message is written out in
		// full here rather than taken from a shared constant, so an edited message must be
		// repeated in every ThrowsDocs block and every Javadoc of this interface.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeData(double value, double quality, String externalName) throws Exception;

	/**
	 * This method writes a data item with a specific I/O name, value and quality to the database. If StarLab database
	 * is locked or maximum allowed database calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param value
	 *            - The value of the data item.
	 * @param quality
	 *            - The quality of the data item.
	 * @param time
	 *            - The time where the data was recorded
	 * @param externalName
	 *            - The name of the I/O associated with the dataItem.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes a data item with a specific I/O name, value and quality to the database.")
	@ParamDocs({
		// The order here is value, quality, time, externalName, which mirrors the signature with
		// time placed before the name. Reordering the signature means reordering this array too,
		// because nothing ties the two together.
		@ParamDoc(type = "double", name = "value", value = "The value of the data item"),
		@ParamDoc(type = "double", name = "quality", value = "The quality of the data item"),
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "The time where the data was recorded."),
		@ParamDoc(type = "String", name = "externalName", value = "The name of the I/O associated with the dataItem")
	})
	@ThrowsDocs({
		// Every write overload lists the same disabled case and per-minute case. Keep the escaped
		// quotes around each message, since the quoted text is what the generated docs show as the
		// exact message.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeData(double value, double quality, ZonedDateTime time, String externalName) throws Exception;

	/**
	 * Updates a data item with the same location and time. If StarLab database is locked or maximum allowed database
	 * calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param dataItem
	 *            - The data item written to the database.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Updates a data item with the same location and time.")
	@ParamDoc(type = "DataItem", name = "dataItem", value = "The data item written to the database")
	@ThrowsDocs({
		// updateData matches an existing item by its location and time, per the MethodDoc. The
		// item passed in therefore identifies its target through those two fields, not through any
		// other value it carries. The ParamDoc wording is shared with writeData.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void updateData(DataItem dataItem) throws Exception;

	/**
	 * Updates a data item with a specific I/O name and the current timestamp. This method will only update data
	 * committed in the same execution. If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param value
	 *            - The value of the data item.
	 * @param quality
	 *            - The quality of the data item.
	 * @param externalName
	 *            - The name of the I/O associated with the dataItem.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Updates a data item with a specific I/O name and the current timestamp. This method will only update "
			+ "data committed in the same execution.")
	@ParamDocs({
		// This overload stamps with the current time. Per its doc, it only updates data committed
		// in the same execution, so a value written by an earlier run is not reached through it.
		// Use the overload with an explicit time for that case.
		@ParamDoc(type = "double", name = "value", value = "The value of the data item"),
		@ParamDoc(type = "double", name = "quality", value = "The quality of the data item"),
		@ParamDoc(type = "String", name = "externalName", value =
				"The name of the I/O associated with the dataItem")
	})
	@ThrowsDocs({
		// These are the same lock and rate-limit cases as the other update overloads. The messages
		// must stay identical to the Javadoc text above.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void updateData(double value, double quality, String externalName) throws Exception;

	/**
	 * Updates a data item with the same time and I/O name. If StarLab database is locked or maximum allowed
	 * database calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param value
	 *            - The value of the data item.
	 * @param quality
	 *            - The quality of the data item.
	 * @param time
	 *            - The time where the data was recorded.
	 * @param externalName
	 *            - The name of the I/O associated with the dataItem.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Updates a data item with the same time and I/O name.")
	@ParamDocs({
		// With an explicit time, the target is the item with this time and I/O name. The time
		// entry sits before externalName, as in the signature; nothing checks this order, so keep
		// the two in step.
		@ParamDoc(type = "double", name = "value", value = "The value of the data item"),
		@ParamDoc(type = "double", name = "quality", value = "The quality of the data item"),
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "The time where the data was recorded."),
		@ParamDoc(type = "String", name = "externalName", value = "The name of the I/O associated with the dataItem")
	})
	@ThrowsDocs({
		// These are the same two cases as the other overloads. The declared type stays Exception,
		// so only the message tells the disabled database apart from the per-minute limit.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void updateData(double value, double quality, ZonedDateTime time, String externalName) throws Exception;

	/**
	 * This method writes an event to the database. If StarLab database is locked or maximum allowed database calls
	 * per minute has been exceeded a Exception is thrown.
	 * 
	 * @param eventItem
	 *            - The event written to the database.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes an event to the database.")
	@ParamDoc(type = "EventItem", name = "eventItem", value = "The event written to the database")
	@ThrowsDocs({
		// writeEvent(EventItem) takes a whole event. The other two overloads build one from
		// separate fields, one of them with the current timestamp.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeEvent(EventItem eventItem) throws Exception;

	/**
	 * This method writes an event with a specific I/O name, criticality, event type, text and title to the database,
	 * with the current timestamp. If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param criticality
	 *            - The criticality of the event.
	 * @param text
	 *            - Explanatory text about the event.
	 * @param title
	 *            - The title of the event.
	 * @param eventType
	 *            - The type of event.
	 * @param name
	 *            - The name of the I/O associated with the event.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes an event with a specific I/O name, criticality, event type, text and title to the database, "
			+ "with the current timestamp.")
	@ParamDocs({
		// The last parameter is called name here, while the data methods call it externalName. The
		// ParamDoc must use the spelling in this signature, name, or the generated docs will not
		// match the method. criticality is documented as int and the rest as String.
		@ParamDoc(type = "int", name = "criticality", value = "The criticality of the event"),
		@ParamDoc(type = "String", name = "text", value = "Explanatory text about the event"),
		@ParamDoc(type = "String", name = "title", value = "The title of the event"),
		@ParamDoc(type = "String", name = "eventType", value = "The type of event"),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the event")
	})
	@ThrowsDocs({
		// The same two lock cases apply to the field-based event writer. It stamps the event with
		// the current time, so repeated calls within one minute also count toward the per-minute
		// limit described in the message.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeEvent(int criticality, String text, String title, String eventType, String name)
			throws Exception;

	/**
	 * This method writes an event with a specific I/O name, criticality, event type, text and title to the database.
	 * If StarLab database is locked or maximum allowed database calls per minute has been exceeded a Exception is
	 * thrown.
	 * 
	 * @param criticality
	 *            - The criticality of the event.
	 * @param text
	 *            - Explanatory text about the event.
	 * @param title
	 *            - The title of the event.
	 * @param eventType
	 *            - The type of event.
	 * @param time
	 *            - The time where the event occured.
	 * @param name
	 *            - The name of the I/O associated with the event.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes an event with a specific I/O name, criticality, event type, text and title to the database.")
	@ParamDocs({
		// time sits between eventType and name in both the signature and this array. An added or
		// moved parameter must be placed the same way in both.
		@ParamDoc(type = "int", name = "criticality", value = "The criticality of the event"),
		@ParamDoc(type = "String", name = "text", value = "Explanatory text about the event"),
		@ParamDoc(type = "String", name = "title", value = "The title of the event"),
		@ParamDoc(type = "String", name = "eventType", value = "The type of event"),
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "The time where the event occured."),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the event")
	})
	@ThrowsDocs({
		// These are the same two cases as the other event writers.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeEvent(int criticality, String text, String title, String eventType, ZonedDateTime time, String name)
			throws Exception;

	/**
	 * This method writes a forecast item to the database. If StarLab database is locked or maximum allowed database
	 * calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param forecastItem
	 *            - The forecast item written to the database.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes a forecast item to the database.")
	@ParamDoc(type = "ForecastItem", name = "forecastItem", value = "The forecast item written to the database")
	@ThrowsDocs({
		// writeForecast stores one ForecastItem. For many items the list overload below takes them
		// in one call.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeForecast(ForecastItem forecastItem) throws Exception;

	/**
	 * This method writes a list of forecast items to the database. If StarLab database is locked or maximum allowed
	 * database calls per minute has been exceeded a Exception is thrown.
	 * 
	 * @param forecastItems
	 *            - The forecast items written to the database.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Writes a list of forecast items to the database.")
	@ExampleDoc("forecastItems = [];\n" + "forecastItems.add(forecast1);\n" + "database.writeForecasts(forecastItems);")
	@ParamDoc(type = "List<ForecastItem>", name = "forecastItems", value = "The forecast items written to the database")
	@ThrowsDocs({
		// The type string includes its generic argument, "List<ForecastItem>", and must match the
		// signature exactly as written. The example above is shown to users as it stands.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded.")
	})
	void writeForecasts(List<ForecastItem> forecastItems) throws Exception;

	/**
	 * This method calculates a series of aggregated values of the given type. The given time interval is divided into
	 * subintervals such that no more than maxCount aggregated forecasts items are returned, and the aggregations are
	 * performed within each subinterval. For aggregation types other than minimum and maximum, the quality 
	 * and value of the returned items are average values. A minimum and maximum time are calculated for each 
	 * subinterval and can be accessed using the getMinTime() and getMaxTime() methods.
	 * If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param locationItem
	 *            - The location of the forecasts.
	 * @param forecast
	 *            - The forecast to aggregate
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param type
	 *            - The type specifies how to aggregate the values within the subintervals, it can be {COUNT, AVG,
	 *            SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}.
	 * @param variant
	 *            - The variant filters the forecasts on quality before values are aggregated, it can be {ALL,
	 *            ONLY_GOOD, GOOD_OR_ALL}.
	 * @param maxCount
	 *            - Number of subintervals (max elements in list returned).
	 * @return List<AggregatedForecastsItem> - A list of aggregated forecast items between from and to.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded. Throws Exception with
	 *             message: "StarLabDatabaseException - Limit exceeded when calling aggregate. maxCount limit
	 *             is: maxItemsPerCall" if passing parameter maxCount larger than maxItemsPerCall. Default
	 *             maxItemsPerCall is 1000000
	 *
	 */
	@MethodDoc("This method calculates a series of aggregated values of the given type. The given time interval is "
			+ "divided into subintervals such that no more than maxCount aggregated forecasts items are returned, "
			+ "and the aggregations are performed within each subinterval. For aggregation types other than minimum "
			+ "and maximum, the quality and value of the returned items are average values. A minimum and maximum "
			+ "time are calculated for each subinterval and can be accessed using the getMinTime() and "
			+ "getMaxTime() methods.")
	@ParamDocs({
		// forecast is documented as a long that selects which forecast to aggregate, and the type
		// string "long" must stay in step with the signature. Both interval ends are inclusive.
		// For example, a one-day interval with maxCount 24 returns at most 24 items, one per
		// subinterval.
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the forecasts"),
		@ParamDoc(type = "long", name = "forecast", value = "The forecast to aggregate"),
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The type specifies how to aggregate the values " 
				+ "within the subintervals, it can be {COUNT, AVG, SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The variant filters the forecasts on "
				+ "quality before values are aggregated, it can be {ALL, ONLY_GOOD, GOOD_OR_ALL}"),
		@ParamDoc(type = "int", name = "maxCount", value = "Number of subintervals (max elements in list returned)")
	})
	@ReturnDoc("A list of aggregated forecast items between from and to")
	@ThrowsDocs({
		// The third entry applies only when maxCount is larger than maxItemsPerCall. With the
		// default of 1000000, a maxCount of 1000000 is accepted and 1000001 raises the
		// "StarLabDatabaseException - Limit exceeded" message. Its prefix differs from the two
		// lock messages.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has been"
				+ " exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling "
		    + "aggregate. maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than "
				+ "maxItemsPerCall. Default maxItemsPerCall is 1000000")
	})
	List<AggregatedForecastsItem> aggregateForecasts(LocationItem locationItem, long forecast, ZonedDateTime from,
		ZonedDateTime to, AggregationType type, AggregationVariant variant, int maxCount)
				throws Exception;
	
	/**
	 * This method calculates an aggregation forecast value of the given type. The aggregation are performed for
	 * all forecasts found with the given time. For aggregation types other  than minimum and maximum, the quality 
	 * and value of the returned forecast items are average values.
	 * If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param locationItem
	 *            - The location of the forecasts.
	 * @param time
	 *            - the aggregation are performed for all forecasts found with this exact time.
	 * @param type
	 *            - The type specifies how to aggregate the values within the subintervals, it can be {COUNT, AVG,
	 *            SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}.
	 * @param variant
	 *            - The variant filters the forecasts on quality before values are aggregated, it can be {ALL,
	 *            ONLY_GOOD, GOOD_OR_ALL}.
	 * @return AggregatedForecastsItem - This method returns either an aggregated forecast item or null
	 *         if no forecast could be found using the given locationItem and time.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded. Throws Exception with
	 *             message: "StarLabDatabaseException - Limit exceeded when calling aggregate. maxCount limit
	 *             is: maxItemsPerCall" if passing parameter maxCount larger than maxItemsPerCall. Default
	 *             maxItemsPerCall is 1000000
	 *
	 */
	@MethodDoc("This method calculates an aggregation forecast value of the given type. The aggregation are performed"
			+ " for all forecasts found with the given time. For aggregation types other than minimum and maximum, the "
			+ "quality and value of the returned forecast items are average values.")
	@ParamDocs({
		// This overload aggregates every forecast with exactly this time, not a range. Per its
		// ReturnDoc it returns null when none is found for the location and time, so a caller must
		// check for null before reading the result.
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the forecasts"),
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "the aggregation are performed for all forecasts"
				+ " found with this exact time"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The type specifies how to aggregate the values " +
				"within the subintervals, it can be {COUNT, AVG, SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The variant filters the forecasts on "
				+ "quality before values are aggregated, it can be {ALL, ONLY_GOOD, GOOD_OR_ALL}")
	})
	@ReturnDoc("This method returns either an aggregated forecast item or null if no forecast could be found"
			+ " using the given locationItem and time.")
	@ThrowsDocs({
		// This lists the same three entries as the ranged aggregateForecasts. The limit text names
		// the same default of 1000000.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling aggregate. "
		    + "maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than maxItemsPerCall. "
				+ "Default maxItemsPerCall is 1000000")
	})
	AggregatedForecastsItem aggregateForecasts(LocationItem locationItem, ZonedDateTime time, AggregationType type,
			AggregationVariant variant) throws Exception;

	/**
	 * This method updates an event in the database. If StarLab database is locked or maximum allowed database calls
	 * per minute has been exceeded a Exception is thrown.
	 * 
	 * @param eventItem
	 *            - The event to update.
	 * @return Boolean - True if the event is updated, false otherwise.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Updates an event in the database.")
	@ParamDoc(type = "EventItem", name = "eventItem", value = "The event to update")
	@ReturnDoc("True if the event is updated, false otherwise")
	@ThrowsDocs({
		// updateEvent reports a missed update by returning false rather than by throwing. The
		// disabled and per-minute cases still throw, so a caller has to handle both outcomes.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	boolean updateEvent(EventItem eventItem) throws Exception;

	/**
	 * This method returns all data written to the database between the current time and minusMinutes back in time,
	 * for a given LocationItem. If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param minusMinutes
	 *            - The amount of minutes back in time.
	 * @param locationItem
	 *            - The location from which to return the data.
	 * @return List<DataItem> - A list of data items between the current time and minusMinutes back in time.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns all data written to the database between the current time and minusMinutes back in time, "
			+ "for a given LocationItem.")
	@ParamDocs({
		// The window ends at the current time and reaches minusMinutes back. For example, 60
		// covers the last hour. The result is a list of every item in the window, not only the
		// latest.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location from which to return the data")
	})
	@ReturnDoc("A list of data items between the current time and minusMinutes back in time")
	@ThrowsDocs({
		// These are the same two cases as the writers. Reads are subject to the same per-minute
		// limit as writes, per the message.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	List<DataItem> readData(int minusMinutes, LocationItem locationItem) throws Exception;

	/**
	 * This method returns all data written to the database between the current time and minusMinutes back in time,
	 * for a given I/O name. If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param minusMinutes
	 *            - The amount of minutes back in time.
	 * @param name
	 *            - The name of the I/O associated with the data
	 * @return List<DataItem> - A list of data items between the current time and minusMinutes back in time.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns all data written to the database between the current time and minusMinutes back in time, "
			+ "for a given I/O name.")
	@ParamDocs({
		// This is the same window as the LocationItem overload, but selected by I/O name. Both
		// overloads take an int minusMinutes, so they differ only by the type of the second
		// argument.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data")
	})
	@ReturnDoc("A list of data items between the current time and minusMinutes back in time")
	@ThrowsDocs({
		// These are the same two lock cases as the LocationItem overload.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})	
	List<DataItem> readData(int minusMinutes, String name) throws Exception;

	/**
	 * This method returns all data written between from and to, both inclusive, for a given LocationItem. If StarLab 
	 * database is locked or maximum allowed database calls per minute has been
	 * exceeded a Exception is thrown.
	 * 
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param locationItem
	 *            - The location of the data.
	 * @return List<DataItem> - A list of data items between from and to.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns all data written between from and to, both inclusive, for a given I/O name.")
	@ParamDocs({
		// Both from and to are inclusive, so an item stamped exactly at to is returned. The
		// entries follow the signature order from, to, locationItem.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the data")
	})
	@ReturnDoc("A list of data items between from and to")
	@ThrowsDocs({
		// These are the same two lock cases as the other readData overloads.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	List<DataItem> readData(ZonedDateTime from, ZonedDateTime to, LocationItem locationItem) throws Exception;

	/**
	 * This method returns all data written between from and to, both inclusive, for a given I/O name. If StarLab 
	 * database is locked or maximum allowed database calls per minute has been
	 * exceeded a Exception is thrown.
	 * 
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param name
	 *            - The name of the I/O associated with the data.
	 * @return List<DataItem> - A list of data items between from and to.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns all data written between from and to, both inclusive, for a given I/O name.")
	@ParamDocs({
		// This is the name form of the ranged read. Its order, from, to, name, matches the
		// LocationItem form, so only the type of the last argument differs.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data")
	})
	@ReturnDoc("A list of data items between from and to")
	@ThrowsDocs({
		// These are the same two cases as the LocationItem overload.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})	
	List<DataItem> readData(ZonedDateTime from, ZonedDateTime to, String name) throws Exception;

	/**
	 * This method returns the latest data item written to the database between from and to, both inclusive, for a
	 * given LocationItem. If StarLab database is locked or maximum allowed database calls per minute has been
	 * exceeded a Exception is thrown.
	 * 
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param locationItem
	 *            - The location of the data.
	 * @return DataItem - The latest data item between from and to.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns the latest data item written to the database between from and to, both inclusive, for a "
			+ "given I/O name.")
	@ParamDocs({
		// readLatestData returns a single DataItem, the latest within the inclusive range from to
		// to. This ParamDocs array lists the same parameters as the ranged readData.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the data")
	})
	@ReturnDoc("A list of data items between from and to")
	@ThrowsDocs({
		// These are the same two lock cases as the other reads.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	DataItem readLatestData(ZonedDateTime from, ZonedDateTime to, LocationItem locationItem) throws Exception;

	/**
	 * This method returns the latest data item written to the database between from and to, both inclusive, for a
	 * given I/O name. If StarLab database is locked or maximum allowed database calls per minute has been
	 * exceeded a Exception is thrown.
	 * 
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param name
	 *            - The name of the I/O associated with the data
	 * @return DataItem - The latest data item between from and to.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns the latest data item written to the database between from and to, both inclusive, for a "
			+ "given I/O name.")
	@ParamDocs({
		// This is the name form of the ranged readLatestData. Its parameter order matches the
		// LocationItem form.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data")
	})
	@ReturnDoc("A list of data items between from and to")
	@ThrowsDocs({
		// These are the same two lock cases.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	DataItem readLatestData(ZonedDateTime from, ZonedDateTime to, String name) throws Exception;

	/**
	 * This method returns the latest data item written to the database between the current time and minusMinutes back
	 * in time, for a given LocationItem. If no data were found within the time interval, null is
	 * returned. If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param minusMinutes minusMinutes - The amount of minutes back in time.
	 * @param locationItem locationItem - The location of the data.
	 * @return DataItem
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns the latest data item written to the database between the current time and minusMinutes back "
			+ "in time, for a given LocationItem.")
	@ParamDocs({
		// This overload returns null when no data lies in the window, per its Javadoc and
		// ReturnDoc. For example, minusMinutes 2 with the newest item five minutes old gives null,
		// so callers must check before use.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the data")
	})
	@ReturnDoc("a data item if it exists, null otherwise")
	@ThrowsDocs({
		// These are the same two lock cases. A null return is not an error and raises neither
		// message.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	DataItem readLatestData(int minusMinutes, LocationItem locationItem) throws Exception;

	/**
	 * This method returns the latest data item written to the database between the current time and minusMinutes back
	 * in time, for a given I/O name. If no data were found within the time interval, null is
	 * returned. If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param minusMinutes minusMinutes - The amount of minutes back in time.
	 * @param name name - The name of the I/O associated with the data.
	 * @return DataItem
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("Returns the latest data item written to the database between the current time and minusMinutes back "
			+ "in time, for a given I/O name.")
	@ParamDocs({
		// This is the name form, and it also returns null when nothing lies in the window. The
		// minusMinutes semantics match the LocationItem overload.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data")
	})
	@ReturnDoc("a data item if it exists, null otherwise")
	@ThrowsDocs({
		// These are the same two lock cases.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})	
	DataItem readLatestData(int minusMinutes, String name) throws Exception;

	/**
	 * This method returns the latest event written to the database between the current time and minusMinutes back in
	 * time, for a given LocationItem. If no events were found within the time interval, null is
	 * returned. If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param minusMinutes
	 *            - The amount of minutes back in time
	 * @param eventType
	 *            - the type of event
	 * @param locationItem
	 *            - The location of the event.
	 * @return EventItem - An event if it exists, null otherwise.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("returns the latest event written to the database between the current time and minusMinutes back "
			+ "in time, for a given LocationItem.")
	@ParamDocs({
		// The latest event is chosen only among events of the given eventType, which is a String.
		// The method returns null when none falls in the window. eventType comes before the
		// location, as in the signature.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "String", name = "eventType", value = "the type of event"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the event")
	})
	@ReturnDoc("An event if it exists, null otherwise")
	@ThrowsDocs({
		// These are the same two cases as the other event reads. A null result is not one of them.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	EventItem readLatestEvent(int minusMinutes, String eventType, LocationItem locationItem) throws Exception;

	/**
	 * This method returns the latest event written to the database between the current time and minusMinutes back in
	 * time, for a given I/O name. If no events were found within the time interval, null is
	 * returned. If StarLab database is locked or maximum allowed database calls per minute has been exceeded a
	 * Exception is thrown.
	 * 
	 * @param minusMinutes
	 *            - The amount of minutes back in time
	 * @param eventType
	 *            - the type of event
	 * @param externalName
	 *            - The name of the I/O.
	 * @return EventItem - An event if it exists, null otherwise.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("returns the latest event written to the database between the current time and minusMinutes back "
			+ "in time, for a given I/O name.")
	@ParamDocs({
		// This is the name form of readLatestEvent, and its last parameter is called externalName.
		// It also returns null when no event of that type falls in the window.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "String", name = "eventType", value = "the type of event"),
		@ParamDoc(type = "String", name = "externalName", value = "The name of the I/O")
	})
	@ReturnDoc("An event if it exists, null otherwise")
	@ThrowsDocs({
		// These are the same two lock cases.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	EventItem readLatestEvent(int minusMinutes, String eventType, String externalName) throws Exception;

	/**
	 * This method returns a list of events written to the database between the current time and minusMinutes back in
	 * time, for a given LocationItem. If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 * 
	 * @param minusMinutes minusMinutes - The amount of minutes back in time.
	 * @param locationItem locationItem - The location of the event.
	 * @return List<EventItem> - A list of events.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("returns a list of events written to the database between the current time and minusMinutes back "
			+ "in time, for a given LocationItem.")
	@ParamDocs({
		// readEvents returns every event in the window without filtering by type. Unlike
		// readLatestEvent, it takes no eventType.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the event")
	})
	@ReturnDoc("A list of events")
	@ThrowsDocs({
		// These are the same two lock cases.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	List<EventItem> readEvents(int minusMinutes, LocationItem locationItem) throws Exception;

	/**
	 * This method returns a list of events written to the database between the current time and minusMinutes back in
	 * time, for a given I/O name. If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 * 
	 * @param minusMinutes minusMinutes - The amount of minutes back in time.
	 * @param externalName externalName - The name of the I/O.
	 * @return List<EventItem> - A list of events.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("returns a list of events written to the database between the current time and minusMinutes back "
			+ "in time, for a given I/O name.")
	@ParamDocs({
		// This is the name form of readEvents, and its last parameter is externalName. It does not
		// filter by event type.
		@ParamDoc(type = "int", name = "minusMinutes", value = "The amount of minutes back in time"),
		@ParamDoc(type = "String", name = "externalName", value = "The name of the I/O")
	})
	@ReturnDoc("A list of events")
	@ThrowsDocs({
		// These are the same two lock cases.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})	
			List<EventItem> readEvents(int minusMinutes, String externalName) throws Exception;

	/**
	 * This method returns the latest forecast series written to the database, for a given location. If StarLab 
	 * database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 * 
	 * @param locationItem locationItem - The location of the forecast.
	 * @return List<ForecastItem>  - A forecast series.
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("returns the latest forecast series written to the database, for a given location.")
	@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the forecast")
	@ReturnDoc("a forecast series")
	@ThrowsDocs({
		// readLatestForecasts takes only a location and returns the latest series written for it.
		// Use readForecasts with a time to pick a series other than the latest.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	List<ForecastItem> readLatestForecasts(LocationItem locationItem) throws Exception;

	/**
	 * This method returns forecast series written to the database, for a given location and time. If StarLab database 
	 * is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param locationItem
	 *            - The location of the forecast.
	 * @param time
	 *            - The timestamp of the forecast
	 * @return List<ForecastItem> - A forecast series.
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded.
	 *             
	 */
	@MethodDoc("returns forecast series written to the database, for a given location and time")
	@ParamDocs({
		// The time selects which forecast series to return for the location. The result is a list,
		// one series of ForecastItem.
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the forecast"),
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "The timestamp of the forecast")
	})
	@ReturnDoc("a forecast series")
	@ThrowsDocs({
		// These are the same two lock cases. No maxCount limit is documented for forecast reads.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	List<ForecastItem> readForecasts(LocationItem locationItem, ZonedDateTime time) throws Exception;

	/**
	 * This method calculates a series of aggregated values of the given type. The given time interval is divided into
	 * subintervals such that no more than maxCount data items are returned, and the aggregations are performed within each
	 * subinterval. For aggregation types other than minimum and maximum, the quality and calendar fields of the
	 * returned data are average values. If StarLab database is locked or 
	 * maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 *
	 * Please note that this method is deprecated. The new method to use is aggregateData.
	 * 
	 * @param locationItem
	 *            - The location of the aggregated data.
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param type
	 *            - The aggregation type.
	 * @param variant
	 *            - The aggregation variant.
	 * @param maxCount
	 *            - The maximum amount of data returned.
	 * @return List<DataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 *             Throws Exception with message: "StarLabDatabaseException - Limit exceeded when calling 
	 *             aggregate. maxCount limit is: maxItemsPerCall" if passing parameter maxCount larger than 
	 *             maxItemsPerCall. Default maxItemsPerCall is 1000000
	 */
	@MethodDoc("This method calculates a series of aggregated values of the given type. The given time interval is "
			+ "divided into subintervals such that no more than maxCount data items are returned, and the "
			+ "aggregations are performed within each subinterval. For aggregation types other than minimum and "
			+ "maximum, the quality and calendar fields of the returned data are average "
			+ "values.\n\nPlease note that this method is deprecated. The new method to use is aggregateData.")
	@ParamDocs({
		// This method is marked @Deprecated and its MethodDoc text names aggregateData as the
		// replacement, so keep both markings. It returns plain DataItem, with quality and calendar
		// fields averaged. It therefore has no per-subinterval min and max time.
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the aggregated data"),
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The aggregation type"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The aggregation variant"),
		@ParamDoc(type = "int", name = "maxCount", value = "The maximum amount of data returned")
	})
	@ReturnDoc("A list of aggregated data items between from and to")
	@ThrowsDocs({
		// This has the same three entries as aggregateData, including the maxCount limit. A
		// maxCount above 1000000 fails under the default.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling "
		    + "aggregate. maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than "
				+ "maxItemsPerCall. Default maxItemsPerCall is 1000000")
	})
	@Deprecated
	List<DataItem> aggregate(LocationItem locationItem, ZonedDateTime from, ZonedDateTime to, AggregationType type,
			AggregationVariant variant, int maxCount) throws Exception;

	/**
	 * This method calculates a series of aggregated values of the given type. The given time interval is divided into
	 * subintervals such that no more than maxCount data items are returned, and the aggregations are performed within each
	 * subinterval. For aggregation types other than minimum and maximum, the quality and calendar fields of the
	 * returned data are average values. If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 *
	 * Please note that this method is deprecated. The new method to use is aggregateData.
	 * 
	 * @param name
	 *            - The name of the I/O associated with the data.
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param type
	 *            - The aggregation type.
	 * @param variant
	 *            - The aggregation variant.
	 * @param maxCount
	 *            - The maximum amount of data returned.
	 * @return List<DataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 *             Throws Exception with message: "StarLabDatabaseException - Limit exceeded when calling 
	 *             aggregate. maxCount limit is: maxItemsPerCall" if passing parameter maxCount larger than 
	 *             maxItemsPerCall. Default maxItemsPerCall is 1000000
	 *
	 */
	@MethodDoc("This method calculates a series of aggregated values of the given type. The given time interval is "
			+ "divided into subintervals such that no more than maxCount data items are returned, and the "
			+ "aggregations are performed within each subinterval. For aggregation types other than minimum and "
			+ "maximum, the quality and calendar fields of the returned data are average "
			+ "values.\n\nPlease note that this method is deprecated. The new method to use is aggregateData.")
	@ParamDocs({
		// This is the name form of the deprecated aggregate and carries the same deprecation
		// notice. Its parameter order matches the LocationItem form apart from the first argument.
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data"),
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The aggregation type"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The aggregation variant"),
		@ParamDoc(type = "int", name = "maxCount", value = "The maximum amount of data returned")
	})
	@ReturnDoc("A list of aggregated data items between from and to")
	@ThrowsDocs({
		// These are the same three entries as the LocationItem form.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling "
		    + "aggregate. maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than "
				+ "maxItemsPerCall. Default maxItemsPerCall is 1000000")
	})
	@Deprecated
	List<DataItem> aggregate(String name, ZonedDateTime from, ZonedDateTime to, AggregationType type,
			AggregationVariant variant, int maxCount) throws Exception;

	/**
	 * This method calculates a series of aggregated values of the given type. The given time interval is divided into
	 * subintervals such that no more than maxCount data items are returned, and the aggregations are performed within each
	 * subinterval. For aggregation types other than minimum and maximum, the quality 
	 * and value of the returned data are average values. A minimum and maximum time are also calculated for each subinterval 
	 * and can be accessed using the getMinTime() and getMaxTime() methods.
	 * If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param locationItem
	 *            - The location of the aggregated data.
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param type
	 *            - The type specifies how to aggregate the values within the subintervals, it can be {COUNT, AVG,
	 *            SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}.
	 * @param variant
	 *            - The variant filters the forecasts on quality before values are aggregated, it can be {ALL,
	 *            ONLY_GOOD, GOOD_OR_ALL}.
	 * @param maxCount
	 *            - Number of subintervals (max elements in list returned).
	 * @return List<AggregatedDataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 *             Throws Exception with message: "StarLabDatabaseException - Limit exceeded when calling 
	 *             aggregate. maxCount limit is: maxItemsPerCall" if passing parameter maxCount larger than 
	 *             maxItemsPerCall. Default maxItemsPerCall is 1000000
	 */
	@MethodDoc("This method calculates a series of aggregated values of the given type. The given time interval is "
			+ "divided into subintervals such that no more than maxCount data items are returned, and the "
			+ "aggregations are performed within each subinterval. For aggregation types other than minimum and "
			+ "maximum, the quality and value of the returned data are "
			+ "average values. A minimum and maximum time are also calculated for each subinterval and can be "
			+ "accessed using the getMinTime() and getMaxTime() methods.")
	@ParamDocs({
		// aggregateData returns AggregatedDataItem, which carries a minimum and maximum time for
		// each subinterval through getMinTime() and getMaxTime(). For types other than MIN and
		// MAX, value and quality are averages. For example, a one-week range with maxCount 7
		// yields at most 7 items.
		@ParamDoc(type = "LocationItem", name = "locationItem", value = "The location of the aggregated data"),
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The type specifies how to "
				+ "aggregate the values within the subintervals, it can be {COUNT, AVG, SUM, VAR, STDDEV, MIN, MAX, "
				+ "DAY_AVG}"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The variant filters the "
				+ "forecasts on quality before values are aggregated, it can be {ALL, ONLY_GOOD, GOOD_OR_ALL}"),
		@ParamDoc(type = "int", name = "maxCount", value = "Number of subintervals (max elements in list returned)")
	})
	@ReturnDoc("A list of aggregated data items between from and to")
	@ThrowsDocs({
		// The third entry covers maxCount larger than maxItemsPerCall. Equal to the limit is
		// allowed, so 1000000 passes under the default and 1000001 does not.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling "
		    + "aggregate. maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than "
				+ "maxItemsPerCall. Default maxItemsPerCall is 1000000")
	})
	List<AggregatedDataItem> aggregateData(LocationItem locationItem, ZonedDateTime from, ZonedDateTime to,
			AggregationType type, AggregationVariant variant, int maxCount) throws Exception;

	/**
	 * This method calculates a series of aggregated values of the given type. The given time interval is divided into
	 * subintervals such that no more than maxCount data items are returned, and the aggregations are performed within each
	 * subinterval. For aggregation types other than minimum and maximum, the quality 
	 * and value of the returned data are average values. A minimum and maximum time are also calculated for each
	 * subinterval and can be accessed using the getMinTime() and getMaxTime() methods.
	 * If StarLab database is locked or maximum allowed database calls per minute has
	 * been exceeded a Exception is thrown.
	 * 
	 * @param name
	 *            - The name of the I/O associated with the data.
	 * @param from
	 *            - The start of the time interval, inclusive.
	 * @param to
	 *            - The end of the time interval, inclusive.
	 * @param type
	 *            - The type specifies how to aggregate the values within the subintervals, it can be {COUNT, AVG,
	 *            SUM, VAR, STDDEV, MIN, MAX, DAY_AVG}.
	 * @param variant
	 *            - The variant filters the forecasts on quality before values are aggregated, it can be {ALL,
	 *            ONLY_GOOD, GOOD_OR_ALL}.
	 * @param maxCount
	 *            - Number of subintervals (max elements in list returned).
	 * @return List<AggregatedDataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 *             Throws Exception with message: "StarLabDatabaseException - Limit exceeded when calling 
	 *             aggregate. maxCount limit is: maxItemsPerCall" if passing parameter maxCount larger than 
	 *             maxItemsPerCall. Default maxItemsPerCall is 1000000
	 */
	@MethodDoc("This method calculates a series of aggregated values of the given type. The given time interval is "
			+ "divided into subintervals such that no more than maxCount data items are returned, and the "
			+ "aggregations are performed within each subinterval. For aggregation types other than minimum and "
			+ "maximum, the quality and value of the returned data are "
			+ "average values. A minimum and maximum time are also calculated for \teach subinterval and can be "
			+ "accessed using the getMinTime() and getMaxTime() methods.\")")
	@ParamDocs({
		// This is the name form of aggregateData, with the same type and variant choices as the
		// LocationItem form. The type strings must match the signature exactly.
		@ParamDoc(type = "String", name = "name", value = "The name of the I/O associated with the data"),
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "The start of the time interval, inclusive"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "The end of the time interval, inclusive"),
		@ParamDoc(type = "AggregationType", name = "type", value = "The type specifies how to "
				+ "aggregate the values within the subintervals, it can be {COUNT, AVG, SUM, VAR, STDDEV, MIN, MAX, "
				+ "DAY_AVG}"),
		@ParamDoc(type = "AggregationVariant", name = "variant", value = "The variant filters the "
				+ "forecasts on quality before values are aggregated, it can be {ALL, ONLY_GOOD, GOOD_OR_ALL}"),
		@ParamDoc(type = "int", name = "maxCount", value = "Number of subintervals (max elements in list returned)")
	})
	@ReturnDoc("A list of aggregated data items between from and to")
	@ThrowsDocs({
		// These are the same three entries as the LocationItem form.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseException - Limit exceeded when calling "
		    + "aggregate. maxCount limit is: maxItemsPerCall\" if passing parameter maxCount larger than "
				+ "maxItemsPerCall. Default maxItemsPerCall is 1000000")
	})
	List<AggregatedDataItem> aggregateData(String name, ZonedDateTime from, ZonedDateTime to, AggregationType type,
			AggregationVariant variant, int maxCount) throws Exception;

	/**
	 * This method checks the quality of list of a data items, without saving in the database. 
	 * If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param dataItems
	 *            - The data items.
	 * @return List<DataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. While
	 *             writing checked data for each data item the following exception can be thrown:"StarLabDqcException
	 *             - Size of dataItems exceeded. Limit is: maxItemsPerCall" if exceeds maxItemsPerCall when writing 
	 *             checked data. Default maxItemsPerCall is 1000000
	 */
	@MethodDoc("This method checks the quality of list of a data items, without saving in the database.")
	@ParamDoc(type = "List<DataItem>", name = "dataItems", value = "The data items")
	@ReturnDoc("A list of data items")
	@ThrowsDocs({
		// This overload checks quality without saving. The third entry has a different prefix,
		// "StarLabDqcException". It applies when the list exceeds maxItemsPerCall, which defaults
		// to 1000000, so a list of 1000001 items raises it.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDqcException - Size of dataItems exceeded. Limit is: "
		    + "maxItemsPerCall\" if exceeds maxItemsPerCall when writing checked data. Default maxItemsPerCall is 1000000")
	})
	List<DataItem> checkDataQuality(List<DataItem> dataItems) throws Exception;	

	
	/**
	 * This method checks the quality of a data item, without saving in the database.
	 * If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param dataItem
	 *            - The data item.
	 * @return DataItem
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 */
	@MethodDoc("This method checks the quality of a data item, without saving in the database.")
	@ParamDoc(type = "DataItem", name = "dataItem", value = "The data item")
	@ReturnDoc("A data item")
	@ThrowsDocs({
		// The single-item form lists only the two lock cases. The size limit on the list overloads
		// does not appear here.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	DataItem checkDataQuality(DataItem dataItem) throws Exception;
	
	/**
	 * This method checks the quality of a list of data items, and saves the result in the database. 
	 * If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param dataItems
	 *            - The data items.
	 * @return List<DataItem>
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. While
	 *             writing checked data for each data item the following exception can be thrown:"StarLabDqcException
	 *             - Size of dataItems exceeded. Limit is: maxItemsPerCall" if exceeds maxItemsPerCall when writing 
	 *             checked data. Default maxItemsPerCall is 1000000
	 */	
	@MethodDoc("This method checks the quality of a list of data items, and saves the result in the database.")
	@ParamDoc(type = "List<DataItem>", name = "dataItems", value = "The data items")
	@ReturnDoc("A list of data items")
	@ThrowsDocs({
		// This is the same check as checkDataQuality, but the result is also saved. The same size
		// limit applies to the list, with the same default of 1000000.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDqcException - Size of dataItems exceeded. Limit is: "
		    + "maxItemsPerCall\" if exceeds maxItemsPerCall when writing checked data. Default maxItemsPerCall is 1000000")
	})
	List<DataItem> checkDataQualityAndSaveInDatabase(List<DataItem> dataItems) throws Exception;	
	
	/**
	 * This method checks the quality of a data item, and saves the result in the database.
	 * If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param dataItem
	 *            - The data item.
	 * @return DataItem
	 * @throws Exception             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied.
	 *             StarLab database has been disabled" if StarLab database has been disabled. Throws Exception with
	 *             message: "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per
	 *             minute has been exceeded" if maximum allowed database calls per minute has been exceeded. 
	 */	
	@MethodDoc("This method checks the quality of a data item, and saves the result in the database.")
	@ParamDoc(type = "DataItem", name = "dataItem", value = "The data item")
	@ReturnDoc("A data item")
	@ThrowsDocs({
		// The single-item save form documents only the two lock cases, like the single-item check.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	DataItem checkDataQualityAndSaveInDatabase(DataItem dataItem) throws Exception;	
	
	/**
	 * This method writes a data item, to measurements in the database. 
	 * The method is not allowed on most plants
	 * 
	 * If StarLab database is locked or maximum allowed database calls per minute
	 * has been exceeded a Exception is thrown.
	 *
	 * @param dataItem The data item is written to measurements
	 * @throws Exception
	 *             - Throws Exception with message: "StarLabDatabaseLockedException - Access denied. StarLab
	 *             database has been disabled" if StarLab database has been disabled. Throws Exception with message:
	 *             "StarLabDatabaseLockedException - Access denied. Maximum allowed database calls per minute has been
	 *             exceeded" if maximum allowed database calls per minute has been exceeded.
	 *
	 */
	@MethodDoc("This method writes a data item, to measurements in the database. The method is not allowed on most plants")
	@ParamDoc(type = "DataItem", name = "dataItem", value = "The data item is written to measurements")
	@ThrowsDocs({
		// writeMeasurement writes to measurements rather than to the data the other writers use.
		// Per its doc, most plants do not allow it, so callers must expect it to be refused there.
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. StarLab database has "
				+ "been disabled\" if StarLab database has been disabled."),
		@ThrowsDoc(type = "Exception", description =
				"Throws Exception with message: \"StarLabDatabaseLockedException - Access denied. Maximum allowed "
				+ "database calls per minute has been exceeded\" if maximum allowed database calls per minute has "
				+ "been exceeded.")
	})
	void writeMeasurement(DataItem dataItem) throws Exception;
	
	/* Dna Analysis and Time series methods */
	
	/**
	 * This method returns a list of times with Dna results for the location in the time interval between
	 * from and to both inclusive.
	 * 
	 * @param from Interval start time
	 * @param to Interval end time
	 * @param location The location of the test sample
	 * @return  Returns a list of times with Dna results for the location
	 * @throws Exception if fails
	 */
	@MethodDoc("This method returns a list of times with Dna results for the location in the time interval between from and to both inclusive)")
	@ParamDocs({
		// The DNA methods take location as a String rather than a LocationItem. Their only
		// documented failure is the Javadoc "if fails", and they carry no ThrowsDocs entries. Both
		// interval ends are inclusive.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "Interval start time"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "Interval end time"),
		@ParamDoc(type = "String", name = "location", value = "The location of the test sample")
	})
	@ReturnDoc("Returns a list of times with Dna results for the location")
	List<ZonedDateTime> getDnaAnalysisTimes(ZonedDateTime from, ZonedDateTime to, String location) throws Exception;
	
	/**
	 * This method returns a list of DnaItem for the location at the specified time.
	 * 
	 * @param time sample time
	 * @param location The location of the test sample
	 * @return Returns a list of DnaItem
	 * @throws Exception if fails
	 */
	
	@MethodDoc("This method returns a list of DnaItem  for the location at the specified time)")
	@ParamDocs({
		// This overload takes one exact sample time rather than a range and returns every DnaItem
		// for the location at that time.
		@ParamDoc(type = "ZonedDateTime", name = "time", value = "sample time"),
		@ParamDoc(type = "String", name = "location", value = "The location of the test sample")
	})
	@ReturnDoc("Returns a list of DnaItem")
	List<DnaItem> getDnaAnalysisResult(ZonedDateTime time, String location) throws Exception;
	
	/**
	 * This method returns a list of DnaItem for a specific bacteria at the location in the time interval between
	 * from and to both inclusive.
	 * 
	 * @param from Interval start time
	 * @param to Interval end time
	 * @param bacteriaName Name of the bacteria
	 * @param location The location of the test sample
	 * @return Returns a list of times with Dna results for the location
	 * @throws Exception if fails
	 */
	@MethodDoc("This method returns a list of DnaItem for a specific bacteria at the location in the time interval between from and to both inclusive)")
	@ParamDocs({
		// This narrows the DNA results to one bacteriaName within the inclusive interval. The
		// entries follow the signature order from, to, bacteriaName, location.
		@ParamDoc(type = "ZonedDateTime", name = "from", value = "Interval start time"),
		@ParamDoc(type = "ZonedDateTime", name = "to", value = "Interval end time"),
		@ParamDoc(type = "String", name = "bacteriaName", value = "Name of the bacteria"),
		@ParamDoc(type = "String", name = "location", value = "The location of the test sample")
	})
	@ReturnDoc("Returns a list of times with Dna results for the location")
	List<DnaItem> getDnaTimeSeries(ZonedDateTime from, ZonedDateTime to, String bacteriaName, String location) throws Exception;
	
	/**
	 * This method returns the config as a string.
	 * 
	 * @return Returns the config as a string or an empty string if no config is created
	 * @throws Exception if fails
	 */
	@MethodDoc("This method returns the config as a string)")
	@ReturnDoc("Returns the config as a string or an empty string if no config is created")
	String getConfig() throws Exception;	
	
}
