/*
 * Checks the phase-time, cycle and release counters with hand-picked numbers, where each call
 * turns the counters passed in into the next ones. FullCycleLength and PReleaseCounter keep state
 * between calls, so their assertions depend on the order of the calls before them.
 */
package dk.elrirex.commons.phasecounters;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.compensationservice.ProcessKeyValues;

import org.junit.jupiter.api.Test;

class PhaseCountersTest {

	private final CommonTimeCalculations times = new CommonTimeCalculations();

	@Test
	void phaseTimeCountsNitrificationAndDenitrificationAndPercentOnCycleShift() {
		// On a cycle shift the running N and DN times (30 and 10) move to the previous fields and
		// reset to zero. The N percentage becomes 30 / (30 + 10) * 100 = 75.
		ProcessKeyValues shift = times.processPhasetime(true, 2, 30, 10, 50, 20, 20);
		assertThat(shift.getnTime()).isZero();
		assertThat(shift.getdNTime()).isZero();
		assertThat(shift.getPctNTime()).isEqualTo(75.0);
		assertThat(shift.getPreviusNTime()).isEqualTo(30.0);
		assertThat(shift.getPreviousDnTime()).isEqualTo(10.0);

		// Without a shift the second argument picks the phase. With 2 the N time grows from 30 to
		// 32, and with 0 the DN time grows from 10 to 12. The percentage and the previous values
		// pass through unchanged.
		ProcessKeyValues n = times.processPhasetime(false, 2, 30, 10, 50, 20, 24);
		assertThat(new double[] { n.getnTime(), n.getdNTime(), n.getPctNTime(), n.getPreviusNTime(), n.getPreviousDnTime() })
				.containsExactly(32, 10, 50, 20, 24);
		ProcessKeyValues dn = times.processPhasetime(false, 0, 30, 10, 50, 20, 24);
		assertThat(new double[] { dn.getnTime(), dn.getdNTime() }).containsExactly(30, 12);
		// When both times are zero the percentage comes out as zero and no division result is
		// produced.
		assertThat(times.processPhasetime(true, 1, 0, 0, 50, 0, 0).getPctNTime()).isZero();
	}

	@Test
	void cycleCountersShiftAndLimitToTheMaximumTime() {
		CycleCalculations cycles = new CycleCalculations();
		// The result is a pair. With the second flag false the count restarts at 2 and the pair
		// ends in 1; with it true, 2 is added to 40, giving 42, and the pair ends in 0.
		assertThat(cycles.halfCyCount(true, false, 40, 2)).containsExactly(2, 1);
		assertThat(cycles.halfCyCount(true, true, 40, 2)).containsExactly(42, 0);

		// The first two flags alone decide the result here: false then true ends a full cycle, and
		// true then false does not.
		assertThat(cycles.fullCyFlag(false, true, 10, 0, 120)).isTrue();
		assertThat(cycles.fullCyFlag(true, false, 10, 0, 120)).isFalse();
		// unlimited N: a full cycle also ends each time the maximum time is reached
		assertThat(cycles.fullCyFlag(false, false, 240, 1, 120)).isTrue();
		// At 250, which is not a whole multiple of the maximum of 120, the flag stays false.
		assertThat(cycles.fullCyFlag(false, false, 250, 1, 120)).isFalse();

		// Phase 1 returns the first length (50) and phase 0 the second (30). A first length of
		// 130, above the maximum of 120, comes back as 122.
		assertThat(cycles.halfCyLength(1, 50, 30, 120, 2)).isEqualTo(50);
		assertThat(cycles.halfCyLength(0, 50, 30, 120, 2)).isEqualTo(30);
		assertThat(cycles.halfCyLength(1, 130, 30, 120, 2)).isEqualTo(122);

		// Two calls that do not end the cycle add 2 each, so the counter reaches 4. The ending
		// call stores 4 as the length and restarts the counter at 2. A counter forced to 150 with
		// a maximum of 60 records a length of 124.
		FullCycleLength full = new FullCycleLength();
		full.fullCyLength(false, 60, 2);
		full.fullCyLength(false, 60, 2);
		assertThat(full.getCounter()).isEqualTo(4);
		full.fullCyLength(true, 60, 2);
		assertThat(full.getLength()).isEqualTo(4);
		assertThat(full.getCounter()).isEqualTo(2);
		full.setCounter(150);
		full.fullCyLength(true, 60, 2);
		assertThat(full.getLength()).isEqualTo(124);
	}

	@Test
	void releasesAreCountedOnDenitrificationToNitrificationAndResetAtBioPStart() {
		// Of these four calls, two count as releases. A later call with a first argument of 1 and
		// a time past 300 resets the count to zero.
		PReleaseCounter counter = new PReleaseCounter();
		counter.count(2, 1, 100, 300, true);
		counter.count(2, 1, 102, 300, false);
		counter.count(2, 2, 104, 300, true);
		counter.count(2, 1, 106, 300, true);
		assertThat(counter.getReleases()).isEqualTo(2);
		counter.count(1, 1, 301, 300, true);
		assertThat(counter.getReleases()).isZero();
	}
}
