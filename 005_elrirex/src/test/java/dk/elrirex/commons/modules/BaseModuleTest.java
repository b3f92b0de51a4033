/*
 * Drives BaseModule and AbstractModuleImpl through activation, events, persistence and status.
 * Plant wires a recording PlantImpl into the module, and the CloudDatabase, StatusService and
 * EventAdmin mocks confirm what the module reads, writes and posts. The module works on its own
 * threads, so each verification waits with a timeout, and the calls list records the order in
 * which the implementation hooks run.
 */
package dk.elrirex.commons.modules;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.BaseDirTest;
import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.IssuesConfigService;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.api.MetalService;
import dk.elrirex.api.StatusService;
import dk.elrirex.api.StatusService.StatusCode;
import dk.elrirex.api.StatusService.StatusSource;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.status.ModuleLineStatus;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.persistence.Persistence;
import dk.elrirex.commons.status.StatusReporter;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.slf4j.LoggerFactory;

class BaseModuleTest extends BaseDirTest {

	/**
	 * The counter field is what the persistence tests store, reload and compare.
	 */
	public static class CountPersistence extends Persistence {
		int counter;
	}

	static class PlantImpl extends AbstractModuleImpl {
		/**
		 * A thread-safe list, since the hooks are called from the module's threads while the test
		 * reads the list.
		 */
		final List<String> calls = new CopyOnWriteArrayList<>();

		@Override
		public void banner() {
			calls.add("banner");
		}

		@Override
		public void initializePersistence() {
			persistence = new CountPersistence();
			// The module configs are registered on the new persistence's parser, which later
			// supplies LINEWD from config.
			persistence.parser.addModuleConfigs();
		}

		@Override
		public void activateModule(ModuleEvent event) {
			calls.add("activate " + event.getTopic());
		}

		@Override
		public void configUpdated(Map<String, String> config) {
			calls.add("config " + config.get("descriptor.id") + " " + config.containsKey("serviceUpdate"));
		}

		@Override
		public void masterConfigUpdated(ConfigEvent event) {
			calls.add("master " + event.getTopic());
		}

		@Override
		public void terminateModule() {
			calls.add("terminate");
		}

		int counter() {
			return ((CountPersistence) persistence).counter;
		}
	}

	static class Plant extends BaseModule {
		final PlantImpl impl = new PlantImpl();

		@Override
		public void prepareModuleImpl() {
			setModuleImplementation(impl);
		}
	}

	final CloudDatabase db = mock(CloudDatabase.class);
	final StatusService status = mock(StatusService.class);
	final EventAdmin eventAdmin = mock(EventAdmin.class);
	final MathToolsService mathTools = mock(MathToolsService.class);
	final MetalService metal = mock(MetalService.class);

	private Plant activatedPlant() {
		when(db.readLatestConfig(7, "config.json")).thenReturn(Optional.of(
				new Config("config.json", "{\"moduleParameters\":{\"BIOLOGY LINE 1\":[{\"name\":\"LINEWD\",\"value\":2.0}]}}")));
		Plant plant = new Plant();
		plant.setEventAdmin(eventAdmin);
		plant.setCloudDatabase(db);
		plant.setStatusService(status);
		plant.setMathToolsService(mathTools);
		plant.setMetalService(metal);
		ComponentContext context = mock(ComponentContext.class);
		when(context.getProperties()).thenReturn(new Hashtable<>(Map.of("component.name", "plant")));
		// Modules 3 and 5 are the parents, so only activations from them can start this module.
		plant.activate(context, Map.of("descriptor.id", "7", "descriptor.name", "Plant 7", "descriptor.type", "Plant",
				"descriptor.parents", "[3, 5]"));
		// Activation finishes when the CONFIG_UPDATED status is committed, so the tests can rely
		// on setup being complete.
		verify(status, timeout(5000)).commitStatus("7", "Plant", StatusSource.CONFIG_UPDATED);
		return plant;
	}

	private static ModuleEvent moduleEvent(String topic, ZonedDateTime time) {
		ModuleEvent event = new ModuleEvent(topic, new HashMap<>());
		event.setTime(time);
		return event;
	}

	private PlantImpl impl() {
		PlantImpl impl = new PlantImpl();
		impl.setLogger((Logger) LoggerFactory.getLogger("test.module"));
		impl.setCloudDatabase(db);
		impl.initializePersistence();
		return impl;
	}

	@Test
	void runsAPlantModuleThroughItsLife() {
		Plant plant = activatedPlant();
		PlantImpl impl = plant.impl;
		assertThat(impl.calls).containsExactly("banner", "config 7 false");
		assertThat(impl.getPersistence().parser.getParameters().findParameterValue("BIOLOGY LINE 1", "LINEWD", 0.0)).isEqualTo(2.0);
		assertThat(plant.getConfigDir()).isDirectory().hasName("7");
		assertThat(impl.mathTools).isSameAs(mathTools);
		assertThat(impl.metal).isSameAs(metal);

		plant.handleEvent(moduleEvent("dk/elrirex/activations/3", ZonedDateTime.now().minusMinutes(10)));
		// Neither the ten-minute-old activation from 3 nor the activation from 4, which is not a
		// parent, shows up in calls; a critical "Skipping delayed activation" status is expected
		// instead.
		plant.handleEvent(moduleEvent("dk/elrirex/activations/4", ZonedDateTime.now()));
		verify(status, timeout(5000)).addStatus(eq("7"), eq(StatusSource.ACTIVATE), eq(StatusCode.CRITICAL),
				startsWith("Skipping delayed activation"));
		plant.handleEvent(moduleEvent("dk/elrirex/activations/3", ZonedDateTime.now()));
		// A valid activation saves persistence for module 7, then announces this module's own
		// activation topic and commits status.
		verify(db, timeout(5000)).writePersistence(startsWith("{"), eq(7));
		verify(eventAdmin, timeout(5000)).postEvent(argThat(e -> e.getTopic().equals("dk/elrirex/activations/7")));
		verify(status, timeout(5000)).commitStatus("7", "Plant", StatusSource.ACTIVATE);

		plant.handleEvent(new ConfigEvent("dk/elrirex/configupdate/2"));
		plant.handleEvent(new Event("dk/elrirex/persistenceupdate/7", new HashMap<String, Object>()));
		plant.handleEvent(moduleEvent("dk/elrirex/starlab/validate/7", ZonedDateTime.now()));
		plant.handleEvent(new Event("dk/elrirex/serviceupdate/2", new HashMap<String, Object>()));
		plant.deactivate();

		verify(db, timeout(5000).times(2)).readPersistence(7);
		verify(status, timeout(5000)).commitStatus("7", "Plant", StatusSource.TERMINATE);
		// Only one event is posted during the whole run, so the validate event does not post a
		// further activation.
		verify(eventAdmin).postEvent(any());
		// The service update reaches configUpdated with the serviceUpdate key present, and
		// deactivation runs terminate last.
		assertThat(impl.calls).containsExactly("banner", "config 7 false", "activate dk/elrirex/activations/3",
				"master dk/elrirex/configupdate/2", "activate dk/elrirex/starlab/validate/7", "config 7 true", "terminate");
	}

	@Test
	void savesAndReloadsAModulesPersistence() {
		PlantImpl first = impl();
		first.loadPersistence("7", "Plant", false);
		((CountPersistence) first.getPersistence()).counter = 4;
		first.savePersistence();
		ArgumentCaptor<String> json = ArgumentCaptor.forClass(String.class);
		verify(db).writePersistence(json.capture(), eq(7));

		// The JSON written by the first module is returned on the next read, so the second module
		// restores from it.
		when(db.readPersistence(7)).thenReturn(json.getValue());
		PlantImpl second = impl();
		Persistence fresh = second.getPersistence();
		second.loadPersistence("7", "Plant", false);
		// Loading replaces the persistence object with the deserialized one but keeps the parser
		// of the fresh one.
		assertThat(second.getPersistence()).isNotSameAs(fresh);
		assertThat(second.counter()).isEqualTo(4);
		assertThat(second.getPersistence().parser).isSameAs(fresh.parser);
	}

	@Test
	void dropsPersistenceOlderThanTenMinutesAndCopiesFieldsOnAForcedLoad() {
		// 660,000 ms is eleven minutes, so this stored state is dropped and the counter stays 0.
		when(db.readPersistence(7)).thenReturn("{\"counter\":9,\"persistedTime\":" + (System.currentTimeMillis() - 660_000) + "}");
		PlantImpl impl = impl();
		Persistence fresh = impl.getPersistence();
		impl.loadPersistence("7", "Plant", false);
		assertThat(impl.counter()).isZero();

		when(db.readPersistence(7)).thenReturn("{\"counter\":9,\"persistedTime\":" + System.currentTimeMillis() + "}");
		impl.loadPersistence("7", "Plant", true);
		// A forced load copies the fields into the existing object instead of replacing it.
		assertThat(impl.getPersistence()).isSameAs(fresh);
		assertThat(impl.counter()).isEqualTo(9);
	}

	@Test
	void reportsTheShareOfGoodInputsPerLine() throws Exception {
		PlantImpl impl = impl();
		impl.loadPersistence("7", "Plant", false);
		impl.setStatusReporter(new StatusReporter());
		impl.statusReporter.setModuleId("7");
		impl.statusReporter.setStatusService(status);
		impl.setIssuesConfigService(mock(IssuesConfigService.class));
		ZonedDateTime now = ZonedDateTime.now();
		impl.updateStatus(now, status, "Plant", Set.of());
		// Without an IO list, no line status is committed.
		verify(status, never()).commitLineStatus(anyString());

		LocationSpec good = new LocationSpec("BIOLOGY", "LINE 1", "O2", "");
		LocationSpec silent = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");
		impl.ioList = new OpcIoList("7");
		impl.ioList.setInputItems(List.of(good, silent));
		when(db.readLatestData(anyList(), any(ZonedDateTime.class))).thenReturn(List.of(new Data(1.0, 0.0, now, good)));
		// The NH4 input's latest value is two days old, so only the O2 input counts as good.
		when(db.readLatestData(eq(silent), any(ZonedDateTime.class))).thenReturn(new Data(1.0, 0.0, now.minusDays(2), silent));
		impl.updateStatus(now, status, "Plant", Set.of());
		ArgumentCaptor<ModuleLineStatus> lines = ArgumentCaptor.forClass(ModuleLineStatus.class);
		verify(status).addLineStatus(eq("7"), lines.capture());
		verify(status).commitLineStatus("7");
		assertThat(lines.getValue().getLines()).singleElement().extracting(l -> l.getLineId(), l -> l.getTotalLineStatus())
				.containsExactly("BIOLOGY LINE 1", 50.0);
	}
}
