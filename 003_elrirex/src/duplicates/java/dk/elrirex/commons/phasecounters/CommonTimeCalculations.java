/*
 * Computes the next N, dN and PctN time values for a process phase and returns them in a new
 * ProcessKeyValues. The public method turns the numeric phase into flags, and the private method
 * either ends a full cycle or advances one counter by 2.
 */
package dk.elrirex.commons.phasecounters;

import dk.elrirex.commons.compensationservice.ProcessKeyValues;

/*
 * Package:	dk.elrirex.commons.phasecounters
 *
 *
 * This class are used to Calculate N time / dN time and PctN time
 */
public class CommonTimeCalculations {

    /**
     * This method are used to process process time phases
     */
    public ProcessKeyValues processPhasetime(boolean fullCycShift, double processPhase, double nTime_1, double dnTime_1, double pctNTime_1, Double nTimePhase_1) {
	// Phase 2 counts as N time, and phases 1 and 0 count as dN time.
	return calculateProcessTimes(fullCycShift, processPhase == 2, (processPhase == 1) || (processPhase == 0), nTime_1, dnTime_1, pctNTime_1, nTimePhase_1);
    }

    private ProcessKeyValues calculateProcessTimes(boolean fullCycShift, boolean isNTime, boolean idDnTime, double nTime_1, double dnTime_1, double pctNTime_1, Double nTimePhase_1) {
	ProcessKeyValues processKeyValues = new ProcessKeyValues();
	if (fullCycShift) {
	    processKeyValues.setPreviusNTime(nTime_1);
	    processKeyValues.setnTime(0d);
	    processKeyValues.setdNTime(0d);

	    // This check avoids dividing by zero. For example, nTime 6 and dnTime 2 give a PctN time
	    // of 75.
	    if ((nTime_1 + dnTime_1) != 0d) {
		processKeyValues.setPctNTime((nTime_1 / (nTime_1 + dnTime_1)) * 100);
	    } else {
		processKeyValues.setPctNTime(0d);
	    }

	} else {
	    if (isNTime) {
		processKeyValues.setPreviusNTime(nTimePhase_1);
		processKeyValues.setnTime(nTime_1 + 2);
		processKeyValues.setdNTime(dnTime_1);
		processKeyValues.setPctNTime(pctNTime_1);
	    } else if (idDnTime) {
		processKeyValues.setPreviusNTime(nTimePhase_1);
		processKeyValues.setnTime(nTime_1);
		processKeyValues.setdNTime(dnTime_1 + 2);
		processKeyValues.setPctNTime(pctNTime_1);
	    }

	}
	return processKeyValues;
    }

}
