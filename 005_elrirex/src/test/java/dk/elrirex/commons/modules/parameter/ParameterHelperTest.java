/*
 * Checks how ParameterHelper merges a module's parameters into a meta template into setting taps
 * for the settings screen. It also checks how location drop menus are filled from the static sewer
 * config. The template comes from MetaRetriever for this test class. The sewer config is global,
 * so it is cleared after each test.
 */
package dk.elrirex.commons.modules.parameter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.BaseDirTest;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerConfig;
import dk.elrirex.commons.configs.SewerModule;
import dk.elrirex.commons.parameters.MetaRetriever;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class ParameterHelperTest extends BaseDirTest {

	final Logger logger = (Logger) LoggerFactory.getLogger("test.meta");

	@AfterEach
	void clear() {
		// SystemConfig holds the sewer config statically; resetting it stops one test's locations
		// from reaching the next.
		SystemConfig.setSewerConfig(null);
	}

	private static Parameter param(String name, Double value, String tank) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setValue(value);
		p.setSubUnitElement(tank);
		return p;
	}

	/**
	 * Flattens every ParameterUi across all groups of one tap.
	 */
	private static Stream<ParameterUi> uis(SettingTap tap) {
		return tap.getGroup().stream().flatMap(g -> g.getParametersUi().stream());
	}

	private List<SettingTap> settings() throws Exception {
		List<SettingTap> meta = new MetaRetriever(ParameterHelperTest.class).extractMetaTemplate(logger);
		// The DOSP tanks are given in the order 10 then 2, and KLA is given without values.
		// UNKNOWN is a name the assertions never show on screen.
		return new ParameterHelper(List.of(param("DOSP", 2.0, "TANK 10"), param("DOSP", 1.5, "TANK 2"),
				param("KLA", null, "TANK 1"), param("KLA", null, "TANK 2"), param("PARTNER", 1.0, null),
				param("UNKNOWN", 1.0, null)), meta).editSettingTapTemplate();
	}

	@Test
	void buildsTheSettingsScreenFromTheModulesParametersAndMetaTemplate() throws Exception {
		List<SettingTap> taps = settings();
		assertThat(taps).extracting(SettingTap::getName).containsExactly("Control", "Sewer");
		assertThat(taps.get(0).getGroup()).extracting(SettingTapGroup::getName).containsExactly("Oxygen");
		// Tank 2 comes before Tank 10, so tanks are ordered by number, not by text. The two DOSP
		// tanks share one UI, while each KLA tank gets its own.
		assertThat(uis(taps.get(0)).map(ui -> ui.getParameters().stream().map(ParameterMeta::getExternalName).toList()))
				.containsExactly(List.of("DO setpoint Tank 2", "DO setpoint Tank 10"), List.of("KLa Tank 1"), List.of("KLa Tank 2"));
		// Index 1 is the Tank 10 entry, carrying its 2.0 value with the template's mg/l unit.
		assertThat(uis(taps.get(0)).findFirst().get().getParameters().get(1)).extracting(ParameterMeta::getValue, ParameterMeta::getUnit)
				.containsExactly(2.0, "mg/l");
		// Four distinct, non-null ids are expected across both taps.
		assertThat(Stream.concat(uis(taps.get(0)), uis(taps.get(1))).map(ParameterUi::getUniqueId).distinct())
				.hasSize(4).doesNotContainNull();

		assertThat(new MetaRetriever(String.class).extractMetaTemplate(logger)).isEmpty();
		// Without a meta template the constructor throws instead of building taps.
		assertThatThrownBy(() -> new ParameterHelper(List.of(param("DOSP", 1.0, null)), null))
				.isInstanceOf(ParameterHelperException.class);
	}

	@Test
	void offersTheOtherSewerFlexLocationsInLocationMenus() throws Exception {
		List<SettingTap> taps = settings();
		ParameterHelper helper = new ParameterHelper(List.of(), List.of());
		// The taps are edited in place and the same list is returned.
		assertThat(helper.updateParameterMetaSewer("LOCATION 1", taps)).isSameAs(taps);
		ParameterMeta partner = uis(taps.get(1)).findFirst().get().getParameters().get(0);
		// Without a sewer config, the PARTNER menu still has three entries.
		assertThat(partner.getDropMenu()).hasSize(3);

		SystemConfig.setSewerConfig(new SewerConfig(List.of(new Location(1, "North", Set.of(SewerModule.SEWERFLEX)),
				new Location(2, "South", Set.of(SewerModule.SEWERFLEX)), new Location(3, "East", Set.of(SewerModule.STORM_WATER))), List.of()));
		helper.updateParameterMetaSewer("LOCATION 1", taps);
		// For LOCATION 1 the menu keeps "None" plus the other SEWERFLEX location: North is the
		// current location and is left out, and East is STORM_WATER and is left out. The value is
		// the location number, so South gives 2.0.
		assertThat(partner.getDropMenu()).extracting(DropMenu::getText, DropMenu::getValue)
				.containsExactly(tuple("None", 0.0), tuple("South", 2.0));
	}
}
