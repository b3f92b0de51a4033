package dk.elrirex.commons.phasecounters;

public class CycleCalculations {
	/**
	 * Calculate halfCyCount & shiftflag.
	 * If the phase at the previous minute doesn't have the same value as now, make a shift and
	 * restart the counter at minutesBetween. If not, add minutesBetween to the counter.
	 *
	 * @return [0] the half cycle counter, [1] the shift flag (1 on shift, otherwise 0)
	 */
	public double[] halfCyCount(boolean phaseflag, boolean prevPhaseflag, double prevHalfCyCounter,
			int minutesBetween) {

		double halfCyCount[] = new double[2];
		// Example with minutesBetween 2: the same flag and a previous counter of 10 give 12 with
		// shift 0; a changed flag gives 2 with shift 1.
		if (phaseflag != prevPhaseflag) {
			halfCyCount[0] = minutesBetween;
			halfCyCount[1] = 1;
		} else {
			halfCyCount[0] = prevHalfCyCounter + minutesBetween;
			halfCyCount[1] = 0;
		}
		return halfCyCount;
	}
	
	/**
	 * Calculate if a full cycle finishes this min
	 */
	public boolean fullCyFlag(boolean phaseflag, boolean prevPhaseflag, double halfCycleCount, double unlimitedNAllowed, double maxTime) {
		// When unlimitedNAllowed is 1, a full cycle also ends while phaseflag is false each time
		// halfCycleCount reaches a whole multiple of maxTime.
		if (unlimitedNAllowed == 1 && phaseflag == false &&
				hasMaxTimeBeenReached(halfCycleCount, maxTime))
		{
			return true;
		} else {
			return prevPhaseflag == true && phaseflag == false;
		}
	}

	public boolean hasMaxTimeBeenReached(double halfCycleCount, double maxTime) {
		// With maxTime 60, counts of 60 and 120 match and 90 does not. With maxTime 0 the
		// remainder is NaN, so the check never matches.
		return halfCycleCount >= maxTime && halfCycleCount % maxTime == 0;
	}

	/**
	 * Calculate the halfCyLength which is the previous half cycle count on a shift,
	 * otherwise the previous half cycle length, limited to maxTime + minutesBetween.
	 */
	public double halfCyLength(double shiftFlag, double prevHalfCyCount , double prevHalfCyLength, double maxTime, int minutesBetween) {
		double halfCycTemp = shiftFlag == 1 ? prevHalfCyCount : prevHalfCyLength;
		// Example: maxTime 60, minutesBetween 2 and a value of 75 give 62.
		if (halfCycTemp > maxTime) {
			halfCycTemp = maxTime + minutesBetween;
		}
		return halfCycTemp;
	}
}
