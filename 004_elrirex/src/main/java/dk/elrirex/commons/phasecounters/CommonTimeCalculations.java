/*
 * Tracks how long a process spends in N and dN phases over a cycle without keeping any state of
 * its own: the caller passes in the previous counters and stores the returned ProcessKeyValues for
 * the next call. processPhasetime turns the phase number into a counting flag, and
 * calculateProcessTimes builds a new result that either adds 2 to the active counter or closes the
 * cycle on a full-cycle shift.
 */
package dk.elrirex.commons.phasecounters;

import dk.elrirex.commons.compensationservice.ProcessKeyValues;

public class CommonTimeCalculations {




    public ProcessKeyValues processPhasetime(boolean fullCycleShift, double processPhase,
                                             double nTimePrev, double dnTimePrev, double pctNTimePrev,
                                             double nTimePrevCycle, double dnTimePrevCycle) {

        // phase 2 counts as N time, phases 0 and 1 count as dN time
        boolean countN = processPhase==2;
        // Phases are compared as exact doubles, so any other value, such as 3 or 1.5, sets neither
        // flag and no counter advances.
        boolean countDn = processPhase==1|| processPhase==0;

        return calculateProcessTimes(fullCycleShift, countN, countDn,
                nTimePrev, dnTimePrev, pctNTimePrev, nTimePrevCycle, dnTimePrevCycle);
    }



    public ProcessKeyValues calculateProcessTimes(boolean fullCycleShift, boolean countN, boolean countDn,
                                                  double nTimePrev, double dnTimePrev, double pctNTimePrev,
                                                  double nTimePrevCycle, double dnTimePrevCycle) {
        ProcessKeyValues processKeyValues = new ProcessKeyValues();
        // A shift takes priority over counting. With nTimePrev 30 and dnTimePrev 10, those totals
        // become the previous times, both counters restart at 0, and pctNTime is 30 / 40 * 100 =
        // 75.
        if (fullCycleShift) {
            processKeyValues.setPreviusNTime(nTimePrev);
            processKeyValues.setPreviousDnTime(dnTimePrev);
            processKeyValues.setnTime(0);
            processKeyValues.setdNTime(0);
            if(nTimePrev+dnTimePrev!=0) {
                processKeyValues.setPctNTime(nTimePrev / (nTimePrev + dnTimePrev) * 100);
            }else{
                processKeyValues.setPctNTime(0);
            }

        } else if (countN) {
            processKeyValues.setPreviusNTime(nTimePrevCycle);
            processKeyValues.setPreviousDnTime(dnTimePrevCycle);
            processKeyValues.setnTime(nTimePrev + 2);
            processKeyValues.setdNTime(dnTimePrev);
            processKeyValues.setPctNTime(pctNTimePrev);
        } else if (countDn) {
            processKeyValues.setPreviusNTime(nTimePrevCycle);
            processKeyValues.setPreviousDnTime(dnTimePrevCycle);
            processKeyValues.setnTime(nTimePrev);
            processKeyValues.setdNTime(dnTimePrev+2);
            processKeyValues.setPctNTime(pctNTimePrev);
        }



        // When there is no shift and neither flag is set, no setter is called on the returned
        // object.
        return processKeyValues;
    }

}
