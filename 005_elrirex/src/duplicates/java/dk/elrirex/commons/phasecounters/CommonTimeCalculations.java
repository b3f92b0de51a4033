package dk.elrirex.commons.phasecounters;

import dk.elrirex.commons.compensationservice.ProcessKeyValues;

public class CommonTimeCalculations {
	
	/**
	 * Calculates the process times (N time, dN time and pctN) for the current minute.
	 */
	public ProcessKeyValues processPhasetime(boolean fullCyShift, double processPhase, 
			double standby, double standbyPrev, double nTimePrev,
			double dnTimePrev, double pctNTimePrev, Double nTimePrevPhase) {
		
		// When none of the three flags is set, the returned object is new and none of its values
		// are set.
		boolean calculatePctN, countN, countDn; 
		// no standby now and no standby in the previous minute: pctN is calculated when a full cycle shifts
		if(standby==0 & standbyPrev==0){
			calculatePctN = fullCyShift;
			countN = (processPhase == 2);
			countDn = (processPhase == 1 || processPhase == 0);
		} else {
			//if standby starts or ends in this minute (state shift) - DO calculate PctN.
			calculatePctN = (standby!=0 & standbyPrev==0) || (standby==0 & standbyPrev!=0);
			// During standby the standby value decides instead: 2 counts as N and 1 as dN.
			countN = ( standby == 2);
			countDn = (standby == 1);  //ignore standby 0 = "timeout power failure"
		}
		return calculateProcessTimes(calculatePctN, countN, countDn, nTimePrev, dnTimePrev, pctNTimePrev, nTimePrevPhase);
	}
	
	private ProcessKeyValues calculateProcessTimes(boolean calculatePctN, boolean countN, 
			boolean countDn, double nTimePrev, double dnTimePrev, double pctNTimePrev, Double nTimePrevPhase) {

		ProcessKeyValues processKeyValues = new ProcessKeyValues();

		if(calculatePctN){
			// At a pctN point the finished N time is kept as the previous N time, and both
			// counters restart at 0.
			processKeyValues.setPreviusNTime(nTimePrev);
			processKeyValues.setnTime(0);
			processKeyValues.setdNTime(0);
			// Guards against division by zero. Example: nTimePrev 6 and dnTimePrev 2 give pctN 75.
			if((nTimePrev+dnTimePrev)!=0){
				processKeyValues.setPctNTime((nTimePrev/(nTimePrev+dnTimePrev))*100);
			} else {
				processKeyValues.setPctNTime(0);
			}
		} else if(countN){ //add 2 min to previous N-time
			processKeyValues.setPreviusNTime(nTimePrevPhase);
			processKeyValues.setnTime(nTimePrev+2);
			processKeyValues.setdNTime(dnTimePrev);
			processKeyValues.setPctNTime(pctNTimePrev);	
		} else if(countDn){
			processKeyValues.setPreviusNTime(nTimePrevPhase);
			processKeyValues.setnTime(nTimePrev);
			processKeyValues.setdNTime(dnTimePrev+2);
			processKeyValues.setPctNTime(pctNTimePrev);			
		}
		return processKeyValues;
	}
}
