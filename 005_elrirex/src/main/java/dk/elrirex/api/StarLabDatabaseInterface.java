package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.DqcResponse;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.Metrics;
import dk.elrirex.commons.configs.Config;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Optional;

/**
 * Absence is reported in two ways. readLatestData returns null, while readEvent, readLatestEvent,
 * the single-timestamp aggregateForecasts and readLatestConfig return Optional.
 */
public interface StarLabDatabaseInterface {

    /**
     * Effectively writes or updates data entries of same id and timestamp (date) in Database
     * (Only for Measurements)
     *
     * @return true if no issue occurred
     */
    boolean writeData(List<Data> items);

    /**
     * Effectively writes or updates data entries of same id and timestamp (date) in Database
     * (Only for Measurements)
     *
     * @return true if no issue occurred
     */
    boolean writeData(Data data);

    /**
     * Effectively writes any kind of timeseries entity in Database
     *
     * timeseries table will be added if type is not set,
     * if default attributes/fields (eg. scada was not added (this doesn't check subtypes) --> Will throw a WARNING message)
     *
     * @return true if no issue occurred
     */
    boolean writeMeasurement(Data data);

    /**
     * Overload of writeMeasurement that also receives a DqcResponse together with the data.
     */
    boolean writeMeasurement(Data data, DqcResponse dqcResponse);

    /**
     * Returns a boolean like the write methods rather than throwing a checked exception.
     */
    boolean updateData(Data data);


    /*
     * Reading timeseries data
     */

    /**
     * Read timeseries data in Database with a timestamp interval, with a result limit
     *
     * @return a list of data result
     */
    List<Data> readDataWithLimit(LocationSpec location, ZonedDateTime timestampFrom, ZonedDateTime timestampEnd);


    /**
     * Read last data in Database at a timestamp
     *
     * @return last data found or null if missing
     */
    Data readLatestData(LocationSpec location, ZonedDateTime timestamp);

    /**
     * Read last data in Database between timestamp start and end
     *
     * @return last data found or null if missing in interval
     */
    Data readLatestData(LocationSpec location, ZonedDateTime timestampStart, ZonedDateTime timestampEnd);


    /*
     * Aggregation requests
     */

    /**
     * Aggregation query request (result ordered by intervalStart: ASC)
     *
     * @return a list of aggregated data result
     */
    List<Data> aggregate(LocationSpec location, ZonedDateTime timestampFrom, ZonedDateTime timestampEnd, AggregationType aggregationType, AggregationVariant aggregationVariant, int interval);


    /*
     * Location specs
     */

    LocationSpec getLocationSpec(String location);

    /**
     * Find location spec in DB locations or creates a new LocationSpec if missing and update the all locations list
     *
     * @return location spec requested
     */
    LocationSpec getLocationSpec(String location, String measureUnit);

    /**
     * Writes an event in database. If the event identifier
     * already exists, the write is replaced completely.
     *
     * Use this command with caution as it will replace an entire event
     */
    boolean writeEvent(Event event);

    /**
     * Updates an event in database with the provided parameters
     */
    boolean updateEvent(Event event);

    /**
     * Reads an event from database. The event identifier
     * must match the identifier in the database
     */
    Optional<Event> readEvent(String identifier);

    /**
     * Returns Optional, so callers handle a missing event as empty rather than null; the range is
     * given by two timestamps.
     */
    Optional<Event> readLatestEvent(String id, LocationSpec location, ZonedDateTime timestampFrom, ZonedDateTime timestampEnd);


    /**
     * Reads a list of events from database, with a limit
     */
    List<Event> readEventsWithLimit(LocationSpec location, ZonedDateTime timestampFrom, ZonedDateTime timestampEnd);



    /*
     * Forecasts
     */

    /**
     * Writes external forecast data
     */
    void writeForecast(Forecast forecast) throws DatabaseException;

    /**
     * List form of writeForecast, declaring the same DatabaseException.
     */
    void writeForecasts(List<Forecast> data) throws DatabaseException;


    /**
     * Reads a list of forecasts from database, with a limit
     */
    List<Forecast> readForecastsWithLimit(LocationSpec location, ZonedDateTime time);


    /**
     * Reads the latest forecast data from database
     */
    List<Forecast> readLatestForecastsWithLimit(LocationSpec location);


    /**
     * This overload takes a uuid and a time range and returns a list. The overload below takes a
     * single timestamp and returns Optional.
     */
    List<Forecast> aggregateForecasts(LocationSpec location, long uuid, ZonedDateTime timestampFrom, ZonedDateTime timestampEnd, AggregationType aggregationType, AggregationVariant aggregationVariant, int interval);

    Optional<Forecast> aggregateForecasts(LocationSpec location, ZonedDateTime timestamp, AggregationType aggregationType, AggregationVariant aggregationVariant);


    /**
     * configType is a boxed Integer; a missing config comes back as an empty Optional.
     */
    Optional<Config> readLatestConfig(Integer configType, String locationName);


   /**
    * Returns the same Metrics type that RService.getPrometheusMetrics returns.
    */
   Metrics getMetrics();

   /**
    * Checks if there has been made measurements
    */
   boolean isMeasurement(LocationSpec spec);
}
