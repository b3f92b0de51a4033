/*
 * Checks the canned forecasts of the weather service mock, and the lookup of
 * WeatherServiceProducts by name or by location sub-type. The ten-minute series follows
 * SystemConfig's test time, which is reset together with the test property after each test.
 */
package dk.elrirex.commons.weatherservice;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.ZonedDateTime;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WeatherServiceTest {

	private static final ZonedDateTime T2019 = ZonedDateTime.parse("2019-11-01T20:00:00.000+01:00[GMT+01:00]");

	@AfterEach
	void resetTime() {
		SystemConfig.resetTestTime();
		System.clearProperty("test");
	}

	@Test
	void mockGivesCannedForecasts() {
		// The plain forecast is a single step of 100.0 under product VWM.
		VeoliaWeatherServiceMock mock = new VeoliaWeatherServiceMock();
		TimeSeriesDto forecast = mock.forecast(55.7, 12.5);
		assertThat(forecast.getProduct()).isEqualTo("VWM");
		assertThat(forecast.getTimeSteps()).singleElement().extracting(TimeStepDto::getValue).isEqualTo(100.0);

		System.setProperty("test", "true");
		// Fourteen minutes past the hour rounds down to the ten-minute mark. The series starts
		// there with 19 steps, and the third step falls at thirty minutes past.
		SystemConfig.setTestTime(T2019.plusMinutes(14));
		TimeSeriesDto tenMinutes = mock.forecast10MinTimeseries(55.7, 12.5);
		assertThat(tenMinutes.getStartDate()).isEqualTo(T2019.plusMinutes(10));
		assertThat(tenMinutes.getTimeSteps()).hasSize(19);
		assertThat(tenMinutes.getTimeSteps().get(2).getTime()).isEqualTo(T2019.plusMinutes(30));
		assertThat(tenMinutes.getTimeSteps().get(0).getValue()).isEqualTo(0.5273689030064805);

		// From fifteen minutes past, the mock returns no steps at all.
		SystemConfig.setTestTime(T2019.plusMinutes(15));
		assertThat(mock.forecast10MinTimeseries(55.7, 12.5).getTimeSteps()).isEmpty();
	}

	@Test
	void productsAreFoundByNameOrLocationSubType() {
		// fromString matches the product's text (NWP), not the constant name, so the constant name
		// gives null. The ensemble sub-type maps to hirlamS05 and an empty sub-type to null.
		assertThat(WeatherServiceProducts.fromString("NWP")).isEqualTo(WeatherServiceProducts.hirlamRA3);
		assertThat(WeatherServiceProducts.fromString("hirlamRA3")).isNull();
		assertThat(WeatherServiceProducts.fromLocation(new LocationSpec("CATCHMENT", "LOCATION 1", "RAIN", "ensemble")))
				.isEqualTo(WeatherServiceProducts.hirlamS05);
		assertThat(WeatherServiceProducts.fromLocation(new LocationSpec("CATCHMENT", "LOCATION 1", "RAIN", ""))).isNull();
	}
}
