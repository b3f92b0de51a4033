package dk.elrirex.commons.cloud;

import dk.elrirex.commons.cloud.web.DatumDto;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * A forecast value for a location, made at a given time for a number of minutes ahead.
 */
@lombok.Data
@AllArgsConstructor
@NoArgsConstructor
public class Forecast {

    private double value;

    private double quality;

    /**
     * Minutes ahead of time that the value applies to, e.g. time 10:00 with forecast 30 gives
     * 10:30.
     */
    private long forecast;

    private ZonedDateTime time;

    /**
     * The five-argument constructor leaves this null; only toData carries it over.
     */
    private ZonedDateTime entryTime;

    private LocationSpec locationSpec;

    /**
     * Instantiates a new forecast.
     *
     * @param value
     *            the value
     * @param quality
     *            the quality
     * @param forecast
     *            the forecast
     * @param time
     *            the time
     * @param locationSpec
     *            the location spec
     */
    public Forecast(double value, double quality, long forecast, ZonedDateTime time, LocationSpec locationSpec) {
        this.value = value;
        this.quality = quality;
        this.forecast = forecast;
        this.time = time;
        this.locationSpec = locationSpec;
    }

    /**
     * To data.
     *
     * @return the data
     */
    public Data toData() {
        // time must not be null, or plusMinutes throws a NullPointerException.
        Data dtd = new Data(value, quality, time.plusMinutes(forecast), locationSpec);
        dtd.setEntryTime(entryTime);
        return dtd;
    }

    /**
     * To datum.
     *
     * @return the dto
     */
    public DatumDto toDatum() {
        // Entry time and location are not carried into the DTO.
        return new DatumDto(value, quality, time.plusMinutes(forecast));
    }
}
