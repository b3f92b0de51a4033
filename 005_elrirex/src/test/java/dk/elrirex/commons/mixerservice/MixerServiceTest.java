/*
 * Covers the mixer service. MixerIoList declares signals per tank and mixer, and
 * MixerControlLevels falls back on a master line when the line's own nitrate is missing.
 * MixerParameters and MixerPersistence read values per tank and per line from config,
 * MixerServiceConfigData lists the online mixers, and ActivityTimeCounter averages off times over
 * a trailing day.
 */
package dk.elrirex.commons.mixerservice;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.modules.parameter.Parameter;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class MixerServiceTest {

	private static final UnitOperationEnum BIO = UnitOperationEnum.BIOLOGY;
	private static final Map<String, Set<String>> TANKS = Map.of("LINE 1", Set.of("TANK 1"), "LINE 2", Set.of("TANK 2"));

	private static LocationSpec loc(String subUnit, TypeEnum type, String subType) {
		return new LocationSpec(BIO, subUnit, type, subType, null);
	}

	/**
	 * The tank goes into the sub-unit element, so a null tank marks a parameter that is not tied
	 * to any tank.
	 */
	private static Parameter param(String tank, String name, double value) {
		Parameter parameter = new Parameter();
		parameter.setName(name);
		parameter.setValue(value);
		parameter.setSubUnitElement(tank);
		return parameter;
	}

	@Test
	void ioListDeclaresMixerSignalsAndControlLevelsUseTheMasterWhenTheOwnNitrogenIsMissing() throws Exception {
		MixerIoList mixerIoList = new MixerIoList(TANKS, Map.of("LINE 1", Set.of("TANK 1")), Map.of(), "MIXER");
		assertThat(mixerIoList.getIoOutputList()).containsExactly(loc("LINE 1 TANK 1 MIXER 1", TypeEnum.STATE, "SETPOINT"),
				loc("LINE 1 TANK 1 MIXER 2", TypeEnum.STATE, "SETPOINT"), loc("LINE 1", TypeEnum.SETPOINTWD, "SETPOINT MIXER"));
		OpcIoList ioList = new OpcIoList("4");
		ioList.setInputItems(mixerIoList.getIoInputList());
		// The watchdog name has a fourth dotted part because its subtype MIXER is not empty.
		assertThat(ioList.getUniqueExternalNames()).contains("BIOLOGY.LINE 2 TANK 2.NO3", "BIOLOGY.LINE 1 TANK 1 MIXER 2.STATE",
				"BIOLOGY.LINE 1.SCADAWD.MIXER").doesNotContain("BIOLOGY.LINE 2 TANK 2 MIXER 1.STATE");
		// Arguments are the line, its master line, the tanks, the service name, the IO list and
		// the NO3 switch; with every input present all levels 0 to 5 are active.
		assertThat(new MixerControlLevels("LINE 1", "LINE 2", TANKS, "MIXER", ioList, true).getSortedListOfActiveIds())
				.containsExactly(0, 5, 4, 3, 2, 1);

		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().equals(loc("LINE 1 TANK 1", TypeEnum.NO3, "")))
				.forEach(i -> i.setExpected(false));
		assertThat(new MixerControlLevels("LINE 1", "LINE 2", TANKS, "MIXER", ioList, true).getSortedListOfActiveIds())
				.containsExactly(0, 5, 4, 3, 2);
		// without NO3 only NH4 is needed
		assertThat(new MixerControlLevels("LINE 1", "", TANKS, "MIXER", ioList, false).getSortedListOfActiveIds())
				.containsExactly(0, 5, 3, 1);
	}

	@Test
	void parametersPerTankDecideWhatTheSettingsShow() {
		MixerParameters parameters = new MixerParameters(List.of(param("TANK 2", "TIME_KEEP", 90), param("TANK 10", "TIME_KEEP", 60),
				param(null, "STATE_CTRL_2", 1), param("TANK 10", "STATE_ACTIVE", 0)));
		// Tanks keep the order in which they first appear in the list, not text order, which would
		// put TANK 10 first.
		assertThat(parameters.getTanks().keySet()).containsExactly("TANK 2", "TANK 10");
		// The getter reports 90, which is TANK 2's value, the first one given.
		assertThat(parameters.getTIME_KEEP()).isEqualTo(90.0);
		assertThat(parameters.getSTATE_CTRL_2()).isEqualTo(1.0);

		parameters.getAnyMixerSetsAvailable().put("TANK 2", true);
		parameters.getAnyMixerSetsAvailable().put("TANK 10", true);
		parameters.setValues(List.of("TANK 2", "TANK 10"));
		Map<String, Boolean> shown = parameters.getSimpleParameters().stream().filter(p -> "TIME_OPERATION".equals(p.getName()))
				.collect(Collectors.toMap(Parameter::getSubUnitElement, Parameter::getVisible));
		// TANK 10 has STATE_ACTIVE 0, so its TIME_OPERATION is hidden even though mixer sets are
		// marked available.
		assertThat(shown).containsExactlyInAnyOrderEntriesOf(Map.of("TANK 2", true, "TANK 10", false));

		MixerGeneralParameters general = new MixerGeneralParameters(List.of(param(null, "SWM_SWITCH", 0)), 1.0, 0.0);
		assertThat(general.getSWM_SWITCH()).isZero();
	}

	@Test
	void persistenceReadsLineAndGeneralParametersFromConfig() throws Exception {
		MixerPersistence persistence = new MixerPersistence();
		persistence.setLogger((Logger) LoggerFactory.getLogger("mixer"));
		// Before any config is parsed, STATE_CTRL_1 reads as its default of 1.
		assertThat(persistence.getParameters("LINE 1").getSTATE_CTRL_1()).isEqualTo(1.0);

		persistence.parse(new Config("config.json", "{\"moduleParameters\":{"
				+ "\"BIOLOGY LINE 2\":[{\"name\":\"STATE_CTRL_1\",\"value\":0}],"
				+ "\"GENERAL\":[{\"name\":\"MIXING_WITHOUT_SUS\",\"value\":1},{\"name\":\"FIRST_FLUSH_SWITCH\",\"value\":1}]}}"));

		assertThat(persistence.getParameters("LINE 2").getSTATE_CTRL_1()).isZero();
		// A line missing from the config keeps the default.
		assertThat(persistence.getParameters("LINE 3").getSTATE_CTRL_1()).isEqualTo(1.0);
		assertThat(persistence.readGeneralParameters().getMIXING_WITHOUT_SUS()).isEqualTo(1.0);
		assertThat(persistence.readAdditionalGeneralParameters(0, 0).getFIRST_FLUSH_SWITCH()).isEqualTo(1.0);
	}

	@Test
	void configDataListsOnlineMixersAndCounterAveragesTheLastDay() throws Exception {
		OpcIoList ioList = new OpcIoList("4");
		ioList.setInputItems(new MixerIoList(Map.of(), Map.of("LINE 1", Set.of("TANK 1", "TANK 2")), Map.of(), "MIXER").getIoInputList());
		ioList.getInputDriverItems().stream().filter(i -> i.getLocationSpec().equals(loc("LINE 1 TANK 2 MIXER 1", TypeEnum.STATE, "")))
				.forEach(i -> i.setOnline(false));
		MixerParameters parameters = new MixerParameters(List.of(param("TANK 1", "TIME_KEEP", 1), param("TANK 2", "TIME_KEEP", 1)));

		MixerServiceConfigData configData = new MixerServiceConfigData("LINE 1", null, null, null, null, 1, parameters, null, null, null,
				null, "4", ioList.getInputDriverItems(), true, "MIXER", TANKS, false, true);

		assertThat(configData.getAvailableMixers()).containsExactlyInAnyOrderEntriesOf(
				Map.of("TANK 1", List.of("MIXER 1", "MIXER 2"), "TANK 2", List.of("MIXER 2")));

		ActivityTimeCounter counter = new ActivityTimeCounter();
		ZonedDateTime start = ZonedDateTime.parse("2024-05-01T00:00:00Z");
		// With no entries recorded, the average is 0.
		assertThat(counter.getAverageOffTime(start)).isZero();
		counter.addOffTimeCalculated(10, start);
		counter.addOffTimeCalculated(20, start.plusHours(12));
		// At 23 hours both entries count, giving (10 + 20) / 2 = 15.
		assertThat(counter.getAverageOffTime(start.plusHours(23))).isEqualTo(15.0);
		// At 24 hours the entry recorded at the start falls out of the window, leaving 20.
		assertThat(counter.getAverageOffTime(start.plusHours(24))).isEqualTo(20.0);
	}
}
