/*
 * Tests the natural ordering of issue nodes by their location, and how the issues config flags the
 * times an update actually changed.
 */
package dk.elrirex.commons.dto.services;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class IssuesDtoTest {

	private static IssueNodeDto node(String unitOp, String subUnit, String type, String subType) {
		// Every node gets the same 1 and 10, so only the location decides the order.
		return new IssueNodeDto(new LocationSpec(unitOp, subUnit, type, subType), 1, 10);
	}

	@Test
	void issueNodesAreOrderedByTheirLocation() {
		List<IssueNodeDto> nodes = new ArrayList<>(List.of(node("OUTLET", "", "NH4", ""), node("BIOLOGY", "LINE 1", "O2", ""),
				node("BIOLOGY", "LINE 1", "NH4", "FILTERED"), node("BIOLOGY", "LINE 1", "NH4", ""), new IssueNodeDto()));
		// Sorting with null uses compareTo. A node with no location sorts first, and the rest
		// compare part by part, so an empty subtype sorts before FILTERED and NH4 before O2, with
		// BIOLOGY before OUTLET.
		nodes.sort(null);
		assertThat(nodes).extracting(n -> n.getLocation() == null ? "none" : n.getLocation().toText()).containsExactly("none",
				"BIOLOGY.LINE 1.NH4", "BIOLOGY.LINE 1.NH4.FILTERED", "BIOLOGY.LINE 1.O2", "OUTLET.NH4");
		assertThat(node("BIOLOGY", "LINE 1", "NH4", "").compareTo(node("BIOLOGY", "LINE 1", "NH4", ""))).isZero();
	}

	@Test
	void configUpdateMarksOnlyChangedTimes() {
		IssuesConfigDto config = new IssuesConfigDto();
		config.setAverageTime(60.0);
		config.setBufferTime(10.0);

		// The average stays at 60, so it is not flagged, while the buffer changes from 10 to 20
		// and is flagged as new.
		config.update(60.0, 20.0);

		assertThat(config.isAverageNew()).isFalse();
		assertThat(config.isBufferNew()).isTrue();
		assertThat(config.getBufferTime()).isEqualTo(20.0);
		// Only the average differs in this second update (60 to 30), so it is now flagged and
		// takes the new value.
		config.update(30.0, 20.0);
		assertThat(config.isAverageNew()).isTrue();
		assertThat(config.getAverageTime()).isEqualTo(30.0);
	}
}
