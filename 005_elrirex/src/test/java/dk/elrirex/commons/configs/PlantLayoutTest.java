/*
 * Tests the plant and sewer configuration types. It covers DQC node lookup and replacement by
 * location, choosing sewer locations by module and forecast mode, and tank and line numbering with
 * the reject and tertiary line DTOs. It also covers the parameter change log and the issue limits
 * kept per id. Each test builds its objects directly and checks the results with AssertJ.
 */
package dk.elrirex.commons.configs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.dto.BiologyLineDto;
import dk.elrirex.commons.configs.dto.RejectLinesDto;
import dk.elrirex.commons.configs.dto.TertiaryLinesDto;
import dk.elrirex.commons.dto.services.IssueModuleRequestDto;
import dk.elrirex.commons.modules.dqc.DqcNodeType;
import dk.elrirex.commons.modules.dqc.DqcNodes;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;
import dk.elrirex.commons.modules.parameter.ParameterTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PlantLayoutTest {

	/**
	 * Builds a DQC node that holds only a location and a maximum; the maximum is what the
	 * assertions read back to tell which node is in the list.
	 */
	private static DqcNodeType node(LocationSpec location, double max) {
		DqcNodeType node = new DqcNodeType();
		node.setLocationSpec(location);
		node.setMax(max);
		return node;
	}

	@Test
	void findsAndReplacesDqcNodesByLocation() {
		LocationSpec inlet = new LocationSpec("INLET", "", "Q", "");
		LocationSpec outlet = new LocationSpec("OUTLET", "", "Q", "");
		// The list is wrapped in a mutable ArrayList so that replaceOrAdd can change it in place;
		// a bare List.of could not be changed.
		DqcNodes nodes = new DqcNodes(new ArrayList<>(List.of(node(inlet, 500))));
		// This node has the same location as the existing 500 node, so it takes that node's place
		// and keeps position 0; the new outlet node is appended after it, giving 900 then 100.
		nodes.replaceOrAdd(node(inlet, 900));
		nodes.replaceOrAdd(node(outlet, 100));
		assertThat(nodes.getNodes()).extracting(DqcNodeType::getMax).containsExactly(900.0, 100.0);
		assertThat(nodes.find(new LocationSpec("OUTLET", "", "Q", "")).get().getMax()).isEqualTo(100.0);
		// Only the subtype COUNTER differs from the stored outlet spec, yet find returns empty, so
		// matching compares the whole location.
		assertThat(nodes.find(new LocationSpec("OUTLET", "", "Q", "COUNTER"))).isEmpty();
		assertThat(new DqcConfig(7, nodes.getNodes()).findNodeType(inlet).get().getMax()).isEqualTo(900.0);
		// A DqcConfig built with no nodes answers a lookup with an empty Optional rather than
		// failing.
		assertThat(new DqcConfig().findNodeType(inlet)).isEmpty();
	}

	@Test
	void selectsSewerLocationsByModuleAndCountsTheirElements() {
		Location flex = new Location(1, "North", Set.of(SewerModule.SEWERFLEX));
		flex.setForecastModes(Set.of(ForecastMode.RADAR));
		// The sensor map gets ten entries from these arguments: the first value 2 appears under
		// PUMP, and the closing string "4" appears as the integer 4 under SENSOR.
		flex.setElements(2, 1, 1, 0, 3, 1, 1, 0, 0, "4");
		Location view = new Location(2, "South", Set.of(SewerModule.SEWERVIEW));
		SewerConfig sewer = new SewerConfig(List.of(flex, view), List.of());
		// Only view carries SEWERVIEW, and only flex has the RADAR forecast mode, so each selector
		// returns exactly one location.
		assertThat(sewer.sewerViewMode()).containsExactly(view);
		assertThat(sewer.radar()).containsExactly(flex);
		assertThat(new SewerConfig().firstFlushMode()).isEmpty();
		assertThat(flex.getSensorMap()).containsEntry("PUMP", 2).containsEntry("SENSOR", 4).containsEntry("MANHOLE", 0).hasSize(10);
		// A location whose elements were never set still reports an entry for every sensor kind,
		// each with the value zero.
		assertThat(view.getSensorMap().values()).containsOnly(0);
	}

	@Test
	void numbersTheTanksOfEachLine() {
		// Tanks are numbered from 1 up to the given count, so a count of 3 gives tanks 1, 2 and 3.
		BiologyLine biology = new BiologyLine(1, 3);
		assertThat(biology.getTanksList()).extracting(BiologyTank::getTankNumber).containsExactly(1, 2, 3);
		BiologyLine legacy = new BiologyLine();
		legacy.setTanks(2);
		assertThat(legacy.findNumberOfTanks()).isEqualTo(2);
		BiologyLineDto dto = new BiologyLineDto();
		dto.setTanks(2);
		// The second setTanks call does not change the count the DTO reports, which stays at the
		// first value, 2.
		dto.setTanks(5);
		assertThat(dto.findNumberOfTanks()).isEqualTo(2);

		RejectConfig reject = new RejectConfig(List.of(new RejectLine(2), new RejectLine(1)), null);
		// Line numbers come back in the order they were given (2 then 1) and are not sorted.
		assertThat(new RejectLinesDto(reject).toRejectLines()).extracting(RejectLine::getLineNumber).containsExactly(2, 1);
		TertiaryLinesDto tertiary = new TertiaryLinesDto(new TertiaryConfig(List.of(new TertiaryLine(3)), 2, null));
		assertThat(tertiary.toTertiaryLines()).extracting(TertiaryLine::getLineNumber).containsExactly(3);
	}

	@Test
	void logsOnlyChangedParametersAndCollectsIssueLimits() {
		ParameterChangeLog log = new ParameterChangeLog();
		// New and old values are equal (2.0 and 2.0), so nothing is logged, the call returns false
		// and the log stays empty.
		assertThat(log.addItemIfChanged("BIOLOGY LINE 1/DOSP", ParameterTypeEnum.TEXT, 2.0, 2.0, "mg/l")).isFalse();
		assertThat(log.isEmpty()).isTrue();
		assertThat(log.addItemIfChanged("BIOLOGY LINE 1/DOSP", ParameterTypeEnum.TEXT, 2.5, 2.0, "mg/l")).isTrue();
		// The dropdown overload also carries the new and old names, while the numeric overload
		// leaves newName null, as the tuples below show.
		assertThat(log.addItemIfChanged("LOCATION 1/PARTNER", ParameterTypeEnum.DROPMENU, 2, 1, "South", "North", null)).isTrue();
		assertThat(log.getItems()).extracting(ParameterChangeSetItem::getNewValue, ParameterChangeSetItem::getOldValue,
				ParameterChangeSetItem::getNewName).containsExactly(tuple(2.5, 2.0, null), tuple(2, 1, "South"));

		ParameterIssuesCommon common = new ParameterIssuesCommon();
		common.addParameters(List.of(new IssueModuleRequestDto(9, 40, 2), new IssueModuleRequestDto(7, 60, 1)));
		// Removing by id 9 drops only that entry; the limit 60 from the request for id 7 is read
		// back as 60.0.
		common.removeParameters(9);
		assertThat(common.getEventParameters()).containsOnlyKeys(7);
		assertThat(common.getEventParameters().get(7).getDifferenceLimit()).isEqualTo(60.0);
	}
}
