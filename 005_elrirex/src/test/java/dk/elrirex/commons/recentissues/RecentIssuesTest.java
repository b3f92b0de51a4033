/*
 * Runs the control-level and DQC issue checks against a mocked CloudDatabase. The mock is stubbed
 * for the average of temporary data and for the latest open event, and the tests then verify which
 * temp data, events and updates get written. The control-level path writes a difference value,
 * averages it over a window, and then raises a new event, refreshes an open one, or finishes it.
 * The DQC path also reads the sewer sensors file to place the event at the sensor's coordinates.
 */
package dk.elrirex.commons.recentissues;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerConfig;
import dk.elrirex.commons.dto.watermanager.SpecialNamesDto;
import dk.elrirex.commons.modules.parameter.ParameterIssue;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;
import dk.elrirex.commons.modules.parameter.ParameterIssuesNode;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class RecentIssuesTest {

	/**
	 * Each test uses one mock. Verifications count calls from every scenario of a test unless its
	 * invocations are cleared first.
	 */
	final CloudDatabase db = mock(CloudDatabase.class);
	final Logger logger = (Logger) LoggerFactory.getLogger("test.issues");
	final LocationSpec level = new LocationSpec("BIOLOGY", "LINE 1", "CTRLLEVEL", "AERATION");

	/**
	 * SystemConfig holds the sewer config statically, so it is set back to null after each test.
	 */
	@AfterEach
	void clearSewer() {
		SystemConfig.setSewerConfig(null);
	}

	/**
	 * Registers one parameter issue (50 and 2) under key 7 and stubs every average to the given
	 * value. It also stubs the latest open ControlLevel event at the fixed location, returning an
	 * empty Optional when open is null.
	 */
	private ControlLevelRecentIssues controlLevelIssues(ZonedDateTime now, double average, Event open) {
		ParameterIssuesCommon parameters = new ParameterIssuesCommon();
		parameters.addParameters(7, new ParameterIssue(50, 2));
		when(db.getAverageTempDataValue(any(), any(), any())).thenReturn(average);
		when(db.readLatestOpenEvent(eq("ControlLevel"), eq(level), any(), isNull())).thenReturn(Optional.ofNullable(open));
		return new ControlLevelRecentIssues(now, db, logger, parameters, "7");
	}

	/**
	 * The active time set here is what the check compares with now to decide whether the event is
	 * still within its buffer.
	 */
	private static Event openEvent(ZonedDateTime activeTime) {
		Event event = new Event(activeTime, "ControlLevel", null);
		event.setActiveTime(activeTime);
		return event;
	}

	@Test
	void raisesAControlLevelEventWhenTheAverageDifferenceExceedsTheLimit() throws Exception {
		ZonedDateTime now = ZonedDateTime.now();
		// An average of 0.8 raises a new event. The written difference is 1.0 under a sub-type
		// ending in Difference and expires 36 hours after now. The average is read over the 36
		// hours before now.
		controlLevelIssues(now, 0.8, null).checkControlLevel("BIOLOGY", "BIOLOGY LINE 1", "AERATION", 2, 3);

		verify(db).writeTempData(argThat((Data d) -> d.getValue() == 1.0 && d.getLocationSpec().getSubType().equals("AERATION Difference")),
				eq(now.plusMinutes(36 * 60)));
		verify(db).getAverageTempDataValue(any(), eq(now.minusMinutes(36 * 60)), eq(now));
		ArgumentCaptor<Event> event = ArgumentCaptor.forClass(Event.class);
		verify(db).writeEvent(event.capture());
		assertThat(event.getValue()).extracting(Event::getEventType, Event::getLocationSpec, Event::getTranslatableTitle,
				Event::getNonTranslatableTitle, Event::getCriticality, Event::getActiveTime, Event::getCoordinates)
				.containsExactly("ControlLevel", level, "event-title-controlLevelLowerThanExpected", "[\"AERATION\"]", 2, now, null);
	}

	@Test
	void refreshesOrClosesTheOpenEventAfterTheBufferTime() throws Exception {
		ZonedDateTime now = ZonedDateTime.now();
		Event recent = openEvent(now.minusMinutes(30));
		// An event activated 30 minutes ago is only refreshed: its active time moves to now and
		// nothing new is written.
		controlLevelIssues(now, 0.8, recent).checkControlLevel("BIOLOGY", "LINE 1", "AERATION", 3, 3);
		verify(db).updateEvent(recent);
		assertThat(recent.getActiveTime()).isEqualTo(now);
		verify(db, never()).writeEvent(any());

		Event old = openEvent(now.minusHours(2));
		// A two-hour-old event is finished with an end time of now minus 90 minutes, and a new
		// event is written because the average still exceeds the limit.
		controlLevelIssues(now, 0.8, old).checkControlLevel("BIOLOGY", "LINE 1", "AERATION", 3, 3);
		verify(db).updateEvent(old);
		verify(db).writeEvent(any());
		assertThat(old.getAction()).isEqualTo("Finished");
		assertThat(old.getEndTime()).isEqualTo(now.minusMinutes(90));

		// Resets the call counts so the next scenario's verifications start from zero.
		clearInvocations(db);
		Event stale = openEvent(now.minusHours(2));
		// With the average down at 0.2, the stale event is still updated but no new event is
		// raised.
		controlLevelIssues(now, 0.2, stale).checkControlLevel("BIOLOGY", "LINE 1", "AERATION", 3, 3);
		verify(db).updateEvent(stale);
		verify(db, never()).writeEvent(any());
	}

	@Test
	void raisesADqcEventAtTheSensorsCoordinatesAndKeepsLateDataAWeekLonger() throws Exception {
		// The data time is a day in the past in whole seconds, and its temp data must expire eight
		// days after that time.
		ZonedDateTime now = ZonedDateTime.now().minusDays(1).truncatedTo(ChronoUnit.SECONDS);
		LocationSpec basin = new LocationSpec("CATCHMENT", "LOCATION 2 BASIN 1", "LEVEL", "");
		// Location 2 is the only sewer location. Its sensors file gives the basin level sensor
		// latitude 56.0 and longitude 10.0, which become the event coordinates.
		SystemConfig.setSewerConfig(new SewerConfig(List.of(new Location(2)), List.of()));
		when(db.readLatestConfig(2, "sewersensors.json")).thenReturn(Optional.of(new Config("sewersensors.json",
				"{\"sensors\":{\"LOCATION 2\":[{\"location\":{\"unitOperation\":\"CATCHMENT\",\"subUnitOperation\":\"LOCATION 2 BASIN 1\","
						+ "\"type\":\"LEVEL\",\"subType\":\"\"},\"lat\":56.0,\"lon\":10.0}]}}")));
		SpecialNamesDto names = mock(SpecialNamesDto.class);
		// The display name's part before the dot becomes the second element of the event title.
		when(names.translateName(basin, null)).thenReturn("Basin north.level");
		when(db.getSpecialNames()).thenReturn(names);
		when(db.getAverageTempDataValue(any(), any(), any())).thenReturn(0.9);
		ParameterIssuesNode nodes = new ParameterIssuesNode();
		// Registers the issue parameters for the basin, 40 and 3; the event raised is expected to
		// have criticality 3.
		nodes.addIssueNode(basin, 40, 3);

		// The reason key becomes the translatable text, and the extra text list is written as a
		// JSON array.
		new DqcRecentIssues(now, db, logger, nodes, "reason-frozen", List.of("6 h")).dqcCheck(new Data(5.0, 1.0, now, basin), 1.0);

		verify(db).writeTempData(any(Data.class), eq(now.plusDays(8)));
		ArgumentCaptor<Event> event = ArgumentCaptor.forClass(Event.class);
		verify(db).writeEvent(event.capture());
		assertThat(event.getValue()).extracting(Event::getEventType, Event::getCriticality, Event::getNonTranslatableTitle,
				Event::getTranslatableText, Event::getNonTranslatableText, e -> e.getCoordinates().getLongitude(),
				e -> e.getCoordinates().getLatitude())
				.containsExactly("DQC", 3, "[\"LEVEL\",\"Basin north\"]", "reason-frozen", "[\"6 h\"]", 10.0, 56.0);
	}
}
