package dk.elrirex.commons.modules;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.IssuesConfigService;
import dk.elrirex.api.StatusService;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.status.ModuleLineStatus;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.persistence.Persistence;
import dk.elrirex.commons.status.StatusReporter;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class AbstractModuleImplTest {

	public static class CountPersistence extends Persistence {
		int counter;
	}

	static class Impl extends AbstractModuleImpl {
		@Override
		public void banner() {
		}

		@Override
		public void initializePersistence() {
			persistence = new CountPersistence();
		}
	}

	final CloudDatabase db = mock(CloudDatabase.class);

	private Impl impl() {
		Impl impl = new Impl();
		impl.setLogger((Logger) LoggerFactory.getLogger("h8.module"));
		impl.setCloudDatabase(db);
		impl.initializePersistence();
		return impl;
	}

	private static int counter(AbstractModuleImpl impl) {
		return ((CountPersistence) impl.getPersistence()).counter;
	}

	@Test
	void savesAndReloadsAModulesPersistence() {
		Impl first = impl();
		first.loadPersistence("7", "Plant", false);
		((CountPersistence) first.getPersistence()).counter = 4;
		first.savePersistence();
		ArgumentCaptor<String> json = ArgumentCaptor.forClass(String.class);
		verify(db).writePersistence(json.capture(), eq(7));

		when(db.readPersistence(7)).thenReturn(json.getValue());
		Impl second = impl();
		Persistence fresh = second.getPersistence();
		second.loadPersistence("7", "Plant", false);
		assertThat(second.getPersistence()).isNotSameAs(fresh).isInstanceOf(CountPersistence.class);
		assertThat(counter(second)).isEqualTo(4);
		assertThat(second.getPersistence().isInitialized()).isTrue();
		assertThat(second.getPersistence().parser).isSameAs(fresh.parser);

		second.loadPersistence("7", "Plant", false);
		verify(db, times(2)).readPersistence(7);
	}

	@Test
	void dropsPersistenceOlderThanTenMinutesAndCopiesFieldsOnAForcedLoad() {
		long elevenMinutesAgo = System.currentTimeMillis() - 11 * 60 * 1000;
		when(db.readPersistence(7)).thenReturn("{\"counter\":9,\"persistedTime\":" + elevenMinutesAgo + "}");
		Impl impl = impl();
		Persistence fresh = impl.getPersistence();
		impl.loadPersistence("7", "Plant", false);
		assertThat(impl.getPersistence()).isSameAs(fresh);
		assertThat(counter(impl)).isZero();

		when(db.readPersistence(7)).thenReturn("{\"counter\":9,\"persistedTime\":" + System.currentTimeMillis() + "}");
		impl.loadPersistence("7", "Plant", true);
		assertThat(impl.getPersistence()).isSameAs(fresh);
		assertThat(counter(impl)).isEqualTo(9);
	}

	@Test
	void reportsTheShareOfGoodInputsPerLine() throws Exception {
		StatusService status = mock(StatusService.class);
		Impl impl = impl();
		impl.loadPersistence("7", "Plant", false);
		StatusReporter reporter = new StatusReporter();
		reporter.setModuleId("7");
		reporter.setStatusService(status);
		impl.setStatusReporter(reporter);
		impl.setIssuesConfigService(mock(IssuesConfigService.class));
		ZonedDateTime now = ZonedDateTime.now();

		impl.updateStatus(now, status, "Plant", Set.of());
		verify(status, never()).commitLineStatus(anyString());

		LocationSpec good = new LocationSpec("BIOLOGY", "LINE 1", "O2", "");
		LocationSpec silent = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");
		impl.ioList = new OpcIoList("7");
		impl.ioList.setInputItems(List.of(good, silent));
		when(db.readLatestData(anyList(), any(ZonedDateTime.class))).thenReturn(List.of(new Data(1.0, 0.0, now, good)));
		when(db.readLatestData(eq(silent), any(ZonedDateTime.class))).thenReturn(new Data(1.0, 0.0, now.minusDays(2), silent));

		impl.updateStatus(now, status, "Plant", Set.of());
		ArgumentCaptor<ModuleLineStatus> lines = ArgumentCaptor.forClass(ModuleLineStatus.class);
		verify(status).addLineStatus(eq("7"), lines.capture());
		verify(status).commitLineStatus("7");
		assertThat(lines.getValue().getLines()).singleElement().satisfies(line -> {
			assertThat(line.getLineId()).isEqualTo("BIOLOGY LINE 1");
			assertThat(line.getTotalLineStatus()).isEqualTo(50.0);
		});
	}
}
