/*
 * Checks that StarLabConverter maps cloud values to StarLab items and back. It covers events,
 * data, forecasts, predictions and aggregates, along with their location items. It also checks how
 * the StarLab location, flow indicator and time-series types are built from weather-service DTOs.
 * One shared converter and fixed time and location constants are used throughout.
 */
package dk.elrirex.commons.cloud.starlab;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.PredictionData;
import dk.elrirex.commons.cloud.javadoc.JavadocParser;
import dk.elrirex.commons.weatherservice.GeoLocationDto;
import dk.elrirex.commons.weatherservice.TimeSeriesDto;
import dk.elrirex.commons.weatherservice.TimeStepDto;
import dk.elrirex.commons.weatherservice.TimeseriesMinMedianMaxDto;

import java.time.ZonedDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class StarLabConverterTest {

	/**
	 * A fixed zoned time keeps every derived time and string comparable.
	 */
	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");
	/**
	 * The five-argument LocationSpec carries a unit, M3, so the tests can check that the unit
	 * survives each conversion.
	 */
	private static final LocationSpec NH4 = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "", Unit.M3);
	private final StarLabConverter converter = new StarLabConverter();

	@Test
	void eventsConvertBothWaysWithCommentTitleAndAction() {
		// Every optional event field is set, so the round trip below compares all of them.
		Event event = new Event(T, "Breakage", NH4);
		event.setUniqueId("e1");
		event.setCriticality(80);
		event.setEndTime(T.plusHours(1));
		event.setEntryTime(T.plusMinutes(1));
		event.setSignedBy("operator");
		event.setTranslatableText("text");
		event.setTranslatableTitle("title");
		event.setAction("Finished");
		event.setInfo(true);

		EventItem item = converter.toEventItem(event);
		// The event's translatable text becomes the item's comment, and the translatable title
		// becomes its title.
		assertThat(item.getComment()).isEqualTo("text");
		assertThat(item.getTitle()).isEqualTo("title");
		assertThat(item.getAction()).isEqualTo("Finished");
		// The location string joins unit operation, sub unit operation and type with dots, and the
		// empty sub type adds nothing.
		assertThat(item.getLocationItem().toLocationString()).isEqualTo("BIOLOGY.LINE 1.NH4");
		assertThat(item.getLocationItem().isGeneral()).isFalse();

		// Converting back must give an event equal to the original, so none of the fields set
		// above may be lost.
		assertThat(converter.toEvent(item)).isEqualTo(event);
		assertThat(converter.toEventItems(List.of(event)).getEventItems()).containsExactly(item);
		assertThat(converter.toEvent(null)).isNull();
		// A null list gives an empty item list, not null.
		assertThat(converter.toEventItems(null).getEventItems()).isEmpty();
	}

	@Test
	void dataForecastsAndPredictionsConvertWithTheirLocation() {
		// The Data arguments are value, quality, unit text, time, entry time and location.
		Data data = new Data(2.5, 0.0, "mg/l", T, T.plusMinutes(1), NH4);
		DataItem dataItem = converter.toDataItem(data);
		assertThat(dataItem.getLocationItem().getUnit()).isEqualTo(Unit.M3);
		Data back = converter.toData(dataItem);
		assertThat(back.getValue()).isEqualTo(2.5);
		assertThat(back.getEntryTime()).isEqualTo(T.plusMinutes(1));
		assertThat(back.getLocationSpec()).isEqualTo(NH4);
		// Two equal data values give two items, so duplicates are kept.
		assertThat(converter.toDataItems(List.of(data, data)).getDataItems()).hasSize(2);

		// The Forecast arguments are value, quality, horizon in minutes, time and location.
		Forecast forecast = new Forecast(3.0, 1.0, 60, T, NH4);
		ForecastItem forecastItem = converter.toForecastItem(forecast);
		assertThat(forecastItem.getForecast()).isEqualTo(60);
		Forecast forecastBack = converter.toForecast(forecastItem);
		// Quality is not carried on a single forecast item, so it comes back as zero.
		assertThat(forecastBack.getQuality()).as("StarLab forecasts carry no quality").isZero();
		// Converting to data adds the 60-minute horizon to the time, giving T plus one hour.
		assertThat(forecastBack.toData().getTime()).isEqualTo(T.plusMinutes(60));

		PredictionData prediction = new PredictionData();
		prediction.setPrediction(data);
		prediction.setCoefficients(new double[] {1, 2});
		PredictionDataItem predictionItem = converter.toPredictionDataItem(prediction);
		assertThat(predictionItem.getPrediction()).isEqualTo(dataItem);
		assertThat(predictionItem.getCoefficients()).containsExactly(1, 2);
	}

	@Test
	void aggregatesTakeTheEntryTimeAsStartAndTheTimeAsEnd() {
		// Here the entry time is one hour before the time. The aggregate takes the entry time as
		// its min time and the time as its max time.
		Data data = new Data(2.0, 0.0, "", T, T.minusHours(1), NH4);
		AggregatedDataItem item = converter.toAggregatedDataItems(List.of(data)).getItems().get(0);
		assertThat(item.getMinTime()).isEqualTo(T.minusHours(1));
		assertThat(item.getMaxTime()).isEqualTo(T);

		Forecast forecast = new Forecast(1.0, 1.0, 0, T, NH4);
		forecast.setEntryTime(T.minusHours(2));
		AggregatedForecastsItem forecastItem = converter.toAggregatedForecastItems(List.of(forecast)).getItems().get(0);
		assertThat(forecastItem.getMinTime()).isEqualTo(T.minusHours(2));
		// Unlike a single forecast item, the aggregated forecast keeps its quality of 1.0.
		assertThat(forecastItem.getQuality()).isEqualTo(1.0);
	}

	@Test
	void starlabSubTypesMarkGeneralLocations() {
		// A sub type with the _STARLAB marker, in upper or lower case, makes the location general.
		assertThat(converter.toLocationItem(new LocationSpec("", "", "X", "A_STARLAB")).isGeneral()).isTrue();
		assertThat(new LocationItem("", "", "X", "A_starlab").isGeneral()).isTrue();
		// The given suffix is appended to the sub type after an underscore, so "A" with "7"
		// becomes "A_7".
		assertThat(converter.toLocationSpecWithUnderscore(new LocationItem("", "", "X", "A"), "7"))
				.isEqualTo(new LocationSpec("", "", "X", "A_7"));
		LocationItem general = new LocationItem("", "", "X", "A", true, true);
		// The comparison ignores the general and standardData flags and looks only at the four
		// strings.
		assertThat(general.compareWithoutBooleans(new LocationItem("", "", "X", "A"))).isTrue();
		assertThat(general.compareWithoutBooleans(new LocationItem("", "", "X", "B"))).isFalse();
		assertThat(JavadocParser.parse(LocationItem.class).getConstructors())
				.contains("LocationItem(String unitOperation, String subUnitOperation, String type, String subType, boolean general, boolean standardData)");
	}

	@Test
	void flowDistributionIndicatorsConvertBetweenLocationSpecAndItem() {
		FlowDistributionIndicatorsDto indicator = new FlowDistributionIndicatorsDto();
		// The DTO stores the spec as a location item, and the M3 unit survives both directions.
		indicator.setIndicatorLocationSpec(NH4);
		assertThat(indicator.getIndicatorLocation().getUnit()).isEqualTo(Unit.M3);
		assertThat(indicator.getIndicatorLocationSpec()).isEqualTo(NH4);
		assertThat(indicator.getIndicatorLocationSpec().getUnit()).isEqualTo(Unit.M3);
	}

	@Test
	void weatherServiceSeriesBecomeStarLabSeries() {
		TimeStepDto step = new TimeStepDto(List.of(1.0, 2.0), 1.5, 0.0, T);
		// The request and grid-point locations are separate values, and the test tells them apart
		// by their coordinates.
		TimeSeriesDto dto = new TimeSeriesDto("radar", T, new GeoLocationDto(55.7, 12.5), new GeoLocationDto(55.8, 12.6),
				List.of(step), true, 10, "info");

		TimeSeries series = TimeSeries.create(dto);
		assertThat(series.getRequest()).isEqualTo(new GeoLocation(55.7, 12.5));
		assertThat(series.getGridPoint().getLongitude()).isEqualTo(12.6);
		assertThat(series.getTimeSteps()).containsExactly(new TimeStep(List.of(1.0, 2.0), 1.5, 0.0, T));
		assertThat(series.getTimeStepInMinutes()).isEqualTo(10);
		// A null DTO gives null rather than an empty series, both here and for GeoLocation.
		assertThat(TimeSeries.create(null)).isNull();
		assertThat(GeoLocation.create(null)).isNull();

		// Both given series convert to a value equal to the series above, and the null third entry
		// gives a null max.
		TimeSeriesAggregates aggregates = TimeSeriesAggregates.create(new TimeseriesMinMedianMaxDto(dto, dto, null));
		assertThat(aggregates.getMean()).isEqualTo(series);
		assertThat(aggregates.getMax()).isNull();

		BlueNorthDataObject blueNorth = new BlueNorthDataObject("2019-07-13T10:30:44", List.of(1.0));
		// The timestamp has no offset, so the parse applies a zone whose offset on this July date
		// is +02:00.
		assertThat(blueNorth.timeStampAsZonedDateTime().toOffsetDateTime().toString()).isEqualTo("2019-07-13T10:30:44+02:00");
	}
}
