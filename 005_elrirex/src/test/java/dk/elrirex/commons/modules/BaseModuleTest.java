package dk.elrirex.commons.modules;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.api.MetalService;
import dk.elrirex.api.StatusService;
import dk.elrirex.api.StatusService.StatusCode;
import dk.elrirex.api.StatusService.StatusSource;
import dk.elrirex.commons.configs.Config;

import java.io.File;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

class BaseModuleTest {

	static class PlantImpl extends AbstractModuleImpl {
		final List<String> calls = new CopyOnWriteArrayList<>();

		@Override
		public void banner() {
			calls.add("banner");
		}

		@Override
		public void initializePersistence() {
			super.initializePersistence();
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
	}

	static class Plant extends BaseModule {
		final PlantImpl impl = new PlantImpl();

		@Override
		public void prepareModuleImpl() {
			setModuleImplementation(impl);
		}
	}

	@TempDir
	Path base;
	final CloudDatabase db = mock(CloudDatabase.class);
	final StatusService status = mock(StatusService.class);
	final EventAdmin eventAdmin = mock(EventAdmin.class);
	final MathToolsService mathTools = mock(MathToolsService.class);
	final MetalService metal = mock(MetalService.class);

	@BeforeEach
	void setBase() {
		System.setProperty("viola.base.dir", base + File.separator);
	}

	@AfterEach
	void clearBase() {
		System.clearProperty("viola.base.dir");
	}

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
		plant.activate(context, Map.of("descriptor.id", "7", "descriptor.name", "Plant 7", "descriptor.type", "Plant",
				"descriptor.parents", "[3, 5]"));
		verify(status, timeout(5000)).commitStatus("7", "Plant", StatusSource.CONFIG_UPDATED);
		return plant;
	}

	private static ModuleEvent moduleEvent(String topic, ZonedDateTime time) {
		ModuleEvent event = new ModuleEvent(topic, new HashMap<>());
		event.setTime(time);
		return event;
	}

	@Test
	void runsAPlantModuleThroughItsLife() {
		Plant plant = activatedPlant();
		PlantImpl impl = plant.impl;
		assertThat(impl.calls).containsExactly("banner", "config 7 false");
		assertThat(impl.getPersistence().parser.getParameters().findParameterValue("BIOLOGY LINE 1", "LINEWD", 0.0))
				.isEqualTo(2.0);
		assertThat(plant.getConfigDir()).isDirectory().hasName("7");
		// the services handed to BaseModule reach the module
		assertThat(impl.mathTools).isSameAs(mathTools);
		assertThat(impl.metal).isSameAs(metal);

		plant.handleEvent(moduleEvent("dk/elrirex/activations/3", ZonedDateTime.now()));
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
		assertThat(impl.calls).containsExactly("banner", "config 7 false", "activate dk/elrirex/activations/3",
				"master dk/elrirex/configupdate/2", "activate dk/elrirex/starlab/validate/7", "config 7 true", "terminate");
	}

	@Test
	void skipsDelayedActivationsAndThoseFromOtherModules() {
		Plant plant = activatedPlant();
		plant.handleEvent(moduleEvent("dk/elrirex/activations/3", ZonedDateTime.now().minusMinutes(10)));
		plant.handleEvent(moduleEvent("dk/elrirex/activations/4", ZonedDateTime.now()));
		plant.deactivate();

		verify(status, timeout(5000)).addStatus(eq("7"), eq(StatusSource.ACTIVATE), eq(StatusCode.CRITICAL),
				startsWith("Skipping delayed activation"));
		assertThat(plant.impl.calls).containsExactly("banner", "config 7 false", "terminate");
		verify(db, never()).writePersistence(anyString(), eq(7));
		verify(eventAdmin, never()).postEvent(argThat(e -> true));
	}
}
