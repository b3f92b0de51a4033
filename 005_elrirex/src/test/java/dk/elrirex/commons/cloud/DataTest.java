/*
 * Tests the cloud data types: cloning Data and its text form, turning a Forecast into Data and a
 * DatumDto, and which Event fields count in equality.
 */
package dk.elrirex.commons.cloud;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.web.DatumDto;

import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

class DataTest {

	private static final ZonedDateTime T = ZonedDateTime.parse("2024-03-01T10:00:00+01:00[Europe/Copenhagen]");
	private static final LocationSpec NH4 = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");

	@Test
	void cloneDataCopiesEveryValueIntoANewObject() {
		LocationSpec spec = NH4.copy();
		spec.setAlias("North");
		// The constructor takes the value, quality, unit, time, entry time and location, in that
		// order.
		Data data = new Data(1.234, Data.QUALITY_BAD, "mg/l", T, T.minusMinutes(1), spec);
		data.setSource("opc");

		Data clone = Data.cloneData(data);

		// The clone is a new object that equals the original.
		assertThat(clone).isNotSameAs(data).isEqualTo(data);
		assertThat(clone.getSource()).isEqualTo("opc");
		assertThat(clone.getUnit()).isEqualTo("mg/l");
		assertThat(clone.getEntryTime()).isEqualTo(T.minusMinutes(1));
		assertThat(clone.getLocationSpec().getAlias()).isEqualTo("North");
		assertThat(Data.cloneData(null)).isNull();
		// toString rounds the value to two decimals and shows the quality name, the time and the
		// location text.
		assertThat(data.toString())
				.isEqualTo("Data: 1.23 (BAD) [2024-03-01T10:00+01:00[Europe/Copenhagen]] [LocationSpec[BIOLOGY.LINE 1.NH4.]]");
		// A null value and a null time are left out of the text.
		assertThat(new Data(null, Data.QUALITY_GOOD, null, null).toString()).isEqualTo("Data: (GOOD)");
	}

	@Test
	void aForecastBecomesDataAtTheForecastTime() {
		Forecast forecast = new Forecast(4.5, 0.0, 90, T, NH4);
		forecast.setEntryTime(T.minusMinutes(5));

		Data data = forecast.toData();
		// The forecast time is the base time plus the horizon in minutes: 10:00 plus 90 gives
		// 11:30.
		assertThat(data.getTime()).isEqualTo(T.plusMinutes(90));
		assertThat(data.getEntryTime()).isEqualTo(T.minusMinutes(5));
		assertThat(data.getValue()).isEqualTo(4.5);
		assertThat(data.getLocationSpec()).isEqualTo(NH4);
		// The datum carries the value, the forecast's second number and the shifted time.
		assertThat(forecast.toDatum()).isEqualTo(new DatumDto(4.5, 0.0, T.plusMinutes(90)));
	}

	@Test
	void anEventKeepsTimeLocationAndActionInItsBaseItem() {
		Event event = new Event(T, "Breakage", NH4);
		event.setAction("Finished");

		assertThat(event.getTime()).isEqualTo(T);
		assertThat(event.getLocationSpec()).isEqualTo(NH4);
		assertThat(event.getEventType()).isEqualTo("Breakage");

		Event open = new Event(T, "Breakage", NH4);
		// Only the action differs between the two events here.
		assertThat(open).as("the base item's fields count in equality").isNotEqualTo(event);
		open.setAction("Finished");
		assertThat(open).isEqualTo(event).hasSameHashCodeAs(event);
	}
}
