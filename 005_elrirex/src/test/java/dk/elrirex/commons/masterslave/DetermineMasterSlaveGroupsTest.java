/*
 * Checks how DetermineMasterSlaveGroups splits lines into groups. A line with recent good nitrogen
 * data becomes a master, and lines allowed to follow join the nearest master. Data availability is
 * faked through a mocked CloudDatabase, so every location that is not stubbed reads as having no
 * data. Results are compared as text built by describe, and findMaster is checked against the
 * groups that come back.
 */
package dk.elrirex.commons.masterslave;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DetermineMasterSlaveGroupsTest {

	private static final ZonedDateTime NOW = ZonedDateTime.parse("2024-05-01T10:00:00Z");
	private static final Data FRESH = new Data(1.0, 0.0, NOW, null);

	private final CloudDatabase db = mock(CloudDatabase.class);
	private final DetermineMasterSlaveGroups determine = new DetermineMasterSlaveGroups();

	private void fresh(String subUnit, TypeEnum type, ZonedDateTime from) {
		when(db.readLatestGoodQualityData(eq(new LocationSpec(UnitOperationEnum.BIOLOGY, subUnit, type, "")), eq(from))).thenReturn(FRESH);
	}

	private static String describe(List<MasterSlaveGroup> groups) {
		return groups.stream().map(g -> g.getMaster() + g.getSlaves()).toList().toString();
	}

	@Test
	void linesWithFreshNitrogenDataBecomeMastersOfTheirNearestAllowedNeighbours() {
		Map<String, Set<String>> tanks = new LinkedHashMap<>();
		for (String line : List.of("LINE 4", "LINE 1", "LINE 2", "LINE 3")) {
			tanks.put(line, Set.of("TANK 1"));
		}
		fresh("LINE 3 TANK 1", TypeEnum.NH4, NOW.minusMinutes(30));
		fresh("LINE 3 TANK 1", TypeEnum.NO3, NOW.minusMinutes(30));
		fresh("LINE 1 TANK 1", TypeEnum.NH4, NOW.minusMinutes(10));

		// Arguments are the freshness windows per line, the service name, the tanks per line, the
		// lines allowed to follow, and the NO3 switch.
		List<MasterSlaveGroup> groups = determine.findMasterSlaveGroups(db, NOW, Map.of("LINE 3", 30.0), "MIXER", tanks,
				Map.of("LINE 1", true, "LINE 4", true), true);

		// LINE 1 has no NO3, LINE 2 is not allowed to follow, LINE 4 and 1 follow LINE 3
		assertThat(describe(groups)).isEqualTo("[LINE 2[], LINE 3[LINE 4, LINE 1]]");
		assertThat(DetermineMasterSlaveGroups.findMaster(groups, "LINE 1")).isEqualTo("LINE 3");
		assertThat(DetermineMasterSlaveGroups.findMaster(groups, "LINE 2")).isEqualTo("LINE 2");
		// A line that is in no group gives an empty string, while a master gives its own name.
		assertThat(DetermineMasterSlaveGroups.findMaster(groups, "LINE 7")).isEmpty();

		// without the NO3 switch LINE 1 is a master too
		assertThat(describe(determine.findMasterSlaveGroups(db, NOW, Map.of("LINE 3", 30.0), "MIXER", tanks,
				Map.of("LINE 4", true, "LINE 2", true), false))).isEqualTo("[LINE 1[LINE 2], LINE 3[LINE 4]]");
	}

	@Test
	void carbonLooksAtLineNitrateAndBlowerStationsAtTheirLines() {
		fresh("LINE 2", TypeEnum.NO3, NOW.minusMinutes(10));
		Map<String, Set<String>> lines = new LinkedHashMap<>();
		lines.put("LINE 1", Set.of("TANK 1"));
		lines.put("LINE 2", Set.of("TANK 1"));
		assertThat(describe(determine.findMasterSlaveGroups(db, NOW, Map.of(), "CARBON", lines, Map.of("LINE 1", true), true)))
				.isEqualTo("[LINE 2[LINE 1]]");
		lines.put("LINE 9", Set.of("TANK 1"));
		// an allowed line too far from every master keeps a group of its own
		assertThat(describe(determine.findMasterSlaveGroups(db, NOW, Map.of(), "CARBON", lines, Map.of("LINE 9", true), true)))
				.isEqualTo("[LINE 1[], LINE 2[], LINE 9[]]");

		fresh("LINE 3", TypeEnum.NH4, NOW.minusMinutes(10));
		Map<String, List<String>> stations = new LinkedHashMap<>();
		stations.put("BLOWERSTATION 1", List.of("LINE 1"));
		stations.put("BLOWERSTATION 2", List.of("LINE 3"));
		stations.put("BLOWERSTATION 3", List.of("LINE 4"));
		assertThat(describe(determine.findMasterSlaveGroupsBlower(db, NOW, Map.of(), stations, Map.of("LINE 1", true), false)))
				.isEqualTo("[BLOWERSTATION 2[BLOWERSTATION 1], BLOWERSTATION 3[]]");
	}
}
