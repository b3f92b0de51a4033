/*
 * Tracks a running full-cycle counter and the last completed cycle length across calls, so one
 * instance must be reused from minute to minute.
 */
package dk.elrirex.commons.phasecounters;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FullCycleLength {
	private double counter  = 0;
	private double length   = 0;
	private boolean shiftFlag;
	
		public void fullCyLength(boolean shiftFlag, double maxTime, int minutesBetween) {
		
			this.shiftFlag = shiftFlag;
			double prevCounter = this.counter;
			double fullCycLenLoc = this.length;
			double counter;
			
			if (shiftFlag) {
				fullCycLenLoc=prevCounter;
				counter=minutesBetween;
			} else {
				counter=prevCounter+minutesBetween;
			}
			// With maxTime 60 and minutesBetween 2, a length of 130 is above 120 and becomes
			// (60+2)*2 = 124.
			if (fullCycLenLoc > maxTime * 2) {
				fullCycLenLoc = (maxTime + minutesBetween ) * 2;
			}
			this.counter = counter;
			this.length = fullCycLenLoc;
		}
	}
